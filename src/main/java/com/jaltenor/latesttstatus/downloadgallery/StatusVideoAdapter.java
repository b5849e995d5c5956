/*
 * Shows saved status videos as thumbnail rows. A tap opens the video in SavedVideoPlayer, or, in
 * the long-press selection mode, toggles the row's selection so chosen videos can be deleted from
 * the list and the MediaStore. The first SplashScreen.calldetail_data entry decides whether a tap
 * first shows a Facebook or AdMob interstitial. When an ad is shown, the tap's work waits for the
 * ad's close callback, which reads the row index and holder that the click handler saved in pos
 * and tappedHolder. Selection state lives in multiSelect and selectedItems, and is shared by the
 * action-mode callbacks, each holder's selectItem and update, and the bind step that repaints
 * recycled rows.
 */
package com.jaltenor.latesttstatus.downloadgallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.localad.SplashScreen;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusVideoAdapter extends RecyclerView.Adapter<StatusVideoAdapter.MySavedVideo> {

    Context context;
    /**
     * The list passed to the constructor is stored in this static field, so the most recently
     * constructed adapter's list is what every instance and any other class reading
     * StatusVideoAdapter.savedVideoList sees.
     */
    public static ArrayList<Tools_str> savedVideoList;
    /**
     * Adapter position of the last tapped row, read by both interstitial close callbacks to pick
     * the video or row to act on.
     */
    private int pos;
    /**
     * Holder of the last tapped row; the ad-close callbacks call selectItem on it.
     */
    private MySavedVideo tappedHolder;
    /**
     * Sent to SavedVideoPlayer as the "type" extra; nothing in this class assigns it, so it stays
     * zero unless code in the same package sets it.
     */
    int type;
    /**
     * Facebook interstitial, rebuilt by each call to loadfbinter.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, rebuilt by admobinter and reloaded by requestNewInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ///////////for multiple video delete functionality
    public boolean multiSelect = false;
    public ActionMode mActiveActionMode;
    /**
     * Adapter positions of selected rows, held as boxed Integers and cleared when the action mode
     * ends.
     */
    public ArrayList<Integer> selectedItems = new ArrayList<Integer>();
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    /**
     * Last "success" value from the impression service's JSON reply; stays 0 until a reply carries
     * that key.
     */
    int success_impression = 0;

    public StatusVideoAdapter(Context context, ArrayList<Tools_str> savedVideoList) {
        this.context = context;
        this.savedVideoList = savedVideoList;

    }
    /**
     * Starts loading an AdMob interstitial into mInterstitialAd, which admobinter must already
     * have created. It runs once after setup and again after each close, so the next tap can show
     * a fresh ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Drives the contextual delete bar started by a long press; creating it switches on
     * multiSelect, and destroying it ends selection.
     */
    public ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mActiveActionMode = mode;
            multiSelect = true;
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed, so it stays as
            // inflated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

            // The clicked item is not inspected, so any item in the delete menu opens this
            // confirmation. CANCEL only dismisses the dialog and keeps both the selection and the
            // action mode.
            new AlertDialog.Builder(context)
                    .setTitle("Delete " + selectedItems.size() + " Video?")
                    .setMessage("Selected video will be permanently deleted. This action cannot be undone. ")
                    .setCancelable(false)
                    .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Positions are deleted from highest to lowest because each removal
                            // shifts later rows down. With selection [1, 3], removing 1 first
                            // would move the old row 3 to index 2, so deleteItem(3) would hit the
                            // wrong row; [3, 1] removes both intended rows.
                            Collections.sort(selectedItems, Collections.<Integer>reverseOrder());
                            for (Integer item : selectedItems) {
                                deleteItem(item);
                            }
                            // Finishing the mode runs onDestroyActionMode, which clears
                            // selectedItems and redraws the list.
                            mode.finish();
                        }
                    })
                    .setNegativeButton("CANCEL", null)
                    .show();


            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            multiSelect = false;
            selectedItems.clear();
            // A full refresh lets update() repaint every visible row as unselected, since the
            // highlight and checkmark were set directly on the views.
            notifyDataSetChanged();
        }
    };

    /**
     * Builds a Facebook interstitial with the placement id from the first config entry and starts
     * loading it; only the dismiss callback has behaviour.
     */
    private void loadfbinter(){
        interstitialAd = new InterstitialAd(context, SplashScreen.calldetail_data.get(0).fb_inter);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the ad closes, the deferred tap is completed: in selection mode the tapped
                // row's selection is toggled, otherwise the player opens for the saved position.
                if (multiSelect) {
                    tappedHolder.selectItem(pos);
                } else {
                    Intent intent = new Intent(context, SavedVideoPlayer.class);
                    intent.putExtra("type", type);
                    intent.putExtra("Vplay", savedVideoList.get(pos).mPath);
                    intent.putExtra("position", pos);
                    context.startActivity(intent);
                    // Starts loading another ad for the next tap.
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Builds an AdMob interstitial with the ad unit id from the first config entry, attaches the
     * listener and requests the first ad; exceptions thrown during this setup are caught and
     * swallowed.
     */
    private void admobinter(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        try {
            mInterstitialAd.setAdUnitId(SplashScreen.calldetail_data.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    if (multiSelect) {
                        tappedHolder.selectItem(pos);
                    } else {

                        Intent intent = new Intent(context, SavedVideoPlayer.class);
                        intent.putExtra("type", type);
                        intent.putExtra("Vplay", savedVideoList.get(pos).mPath);
                        intent.putExtra("position", pos);
                        context.startActivity(intent);
                        // Reloads so that a later tap finds an ad ready.
                        requestNewInterstitial();

                    }
                }


                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The "adImpression" preference limits the report to once per app data. The
                    // first impression posts and sets the flag, and later impressions read true
                    // and skip the post. The flag is written as soon as the post starts, without
                    // waiting for its reply.
                    boolean adImpression = sharedPreferences.getBoolean("adImpression", false);
                    if (!adImpression) {
                        updateImpression();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }
            });
            requestNewInterstitial();
        }catch (Exception e){

        }
    }

    /**
     * Posts the app's package name to the impression service asynchronously. On success the
     * reply's integer "success" field is stored in success_impression; a reply without that field
     * only logs a stack trace.
     */
    public void updateImpression(){
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        client_updateImpression.post("https://localads.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    success_impression = response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {}
        });
    }
    @NonNull
    @Override
    public StatusVideoAdapter.MySavedVideo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad setup runs on every holder creation, so each new holder builds and loads a fresh ad
        // object into the field, replacing the one before. The check also covers a missing or
        // empty config list.
        if (SplashScreen.calldetail_data != null && SplashScreen.calldetail_data.size() > 0) {
            if (SplashScreen.calldetail_data.get(0).check_ad_statusvideo_inter.equals("fb")) {
                loadfbinter();
            } else if (SplashScreen.calldetail_data.get(0).check_ad_statusvideo_inter.equals("admob")) {
                admobinter();
            }
        }
        return new MySavedVideo(LayoutInflater.from(parent.getContext()).inflate(R.layout.wht_row_for_image_recycler, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final MySavedVideo mySavedVideo, final int position) {
        // Holders are recycled, so update rebinds the long-press listener and repaints the
        // selection state for this position before anything else.
        mySavedVideo.update(position);

        Tools_str savedVideo = savedVideoList.get(position);

        String path = savedVideo.mPath;
        Log.e("file path in adapter "+position+"  ",String.valueOf(path));

        Log.e("file image is visiblity or not", String.valueOf(savedVideo.mboolean));

        // Rows whose path is null get no thumbnail load and no click listeners from this method.
        if (path != null) {

         // Glide loads a still from the video file, cropped to fill and with 25-pixel rounded
         // corners; the loading drawable shows until the image is ready.
         Glide.with(context).load(new File(path)).transform(new CenterCrop(),new RoundedCorners(25)).thumbnail(Glide.with(context).load(R.drawable.ic_loading_gif)).into(mySavedVideo.savevidimage);

            mySavedVideo.selectitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // These fields are saved before an ad is shown because the ad callbacks run
                    // later and read them, not this closure's position.
                    pos = position;
                    tappedHolder = mySavedVideo;
                    if (SplashScreen.calldetail_data != null && SplashScreen.calldetail_data.size() > 0) {
                        if (SplashScreen.calldetail_data.get(0).check_ad_statusvideo_inter.equals("admob")) {
                            // A loaded ad is shown and the tap's action is left to onAdClosed;
                            // with no ad ready, the action runs at once.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                if (multiSelect) {
                                    mySavedVideo.selectItem(position);
                                } else {
                                    Intent intent = new Intent(context, SavedVideoPlayer.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("Vplay", savedVideoList.get(position).mPath);
                                    intent.putExtra("position", position);
                                    context.startActivity(intent);
                                }
                            }

                        } else if (SplashScreen.calldetail_data.get(0).check_ad_statusvideo_inter.equals("fb")) {
                            // interstitialAd is only created by loadfbinter, hence the null check
                            // before asking whether it has loaded.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                if (multiSelect) {
                                    mySavedVideo.selectItem(position);
                                } else {
                                    Intent intent = new Intent(context, SavedVideoPlayer.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("Vplay", savedVideoList.get(position).mPath);
                                    intent.putExtra("position", position);
                                    context.startActivity(intent);
                                }
                            }

                        } else if (SplashScreen.calldetail_data.get(0).check_ad_statusvideo_inter.equals("off")) {
                            if (multiSelect) {
                                mySavedVideo.selectItem(position);
                            } else {
                                Intent intent = new Intent(context, SavedVideoPlayer.class);
                                intent.putExtra("type", type);
                                intent.putExtra("Vplay", savedVideoList.get(position).mPath);
                                intent.putExtra("position", position);
                                context.startActivity(intent);
                            }
                        }else {
                            if (multiSelect) {
                                mySavedVideo.selectItem(position);
                            } else {
                                Intent intent = new Intent(context, SavedVideoPlayer.class);
                                intent.putExtra("type", type);
                                intent.putExtra("Vplay", savedVideoList.get(position).mPath);
                                intent.putExtra("position", position);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        if (multiSelect) {
                            mySavedVideo.selectItem(position);
                        } else {
                            Intent intent = new Intent(context, SavedVideoPlayer.class);
                            intent.putExtra("type", type);
                            intent.putExtra("Vplay", savedVideoList.get(position).mPath);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    }
                }
            });

            mySavedVideo.shareID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FileProvider turns the file path into a content URI under the app's provider
                    // authority so the receiving app can read it. The path must lie under a
                    // directory that provider exposes, or getUriForFile throws
                    // IllegalArgumentException.
                    File videoFile = new File(savedVideoList.get(position).mPath);
                    Uri videoUri = FileProvider.getUriForFile(context,
                            "com.jaltenor.latesttstatus.provider", videoFile);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, videoUri);
                    share.setType("video/*");
                    context.startActivity(Intent.createChooser(share, "Share Video"));
                }
            });



        }
    }

 /**
  * Looks up the video's MediaStore id by matching its absolute path against the DATA column,
  * deletes that media entry, then drops the row from the list and notifies the view. A plain path
  * such as /storage/x.mp4 parses to a Uri with no scheme whose getPath is the same string. If no
  * MediaStore row matches, nothing is deleted from storage, but the row is still removed from the
  * list.
  */
 public void deleteItem(int position) {
     Uri uri = Uri.parse(savedVideoList.get(position).mPath);
     File file = new File(uri.getPath());

     String[] projection = {MediaStore.Video.Media._ID};
     String[] selectionArgs = new String[]{file.getAbsolutePath()};

     ContentResolver contentResolver = context.getContentResolver();
     Cursor c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + " = ?", selectionArgs, null);
     if (c.moveToFirst()) {
         long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
         Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,id);
         contentResolver.delete(deleteUri, null, null);
     }
     c.close();
     savedVideoList.remove(position);
     // The removal and range-change notices animate the gap and rebind the shifted rows, whose
     // positions changed; the full refresh afterwards redraws everything anyway.
     notifyItemRemoved(position);
     notifyItemRangeChanged(position, savedVideoList.size());
     notifyDataSetChanged();
 }

    @Override
    public int getItemCount() {

        return savedVideoList.size();
    }

    /**
     * Row views for one video: the thumbnail, the tap area, the share button, and the checkbox and
     * backdrop shown while the row is selected.
     */
    public class MySavedVideo extends RecyclerView.ViewHolder {

        ImageView savevidimage;
        RelativeLayout selectitem;
        RelativeLayout shareID;
        public View vCheckBackColor;
        public CheckBox chkVideoSelected;


        public MySavedVideo(@NonNull View itemView) {
            super(itemView);

            savevidimage = itemView.findViewById(R.id.img_tools);
            selectitem = itemView.findViewById(R.id.selectitem);
            shareID = itemView.findViewById(R.id.shareID);
            vCheckBackColor = itemView.findViewById(R.id.vCheckBackColor);
            chkVideoSelected = itemView.findViewById(R.id.chkVideoSelected);
        }

        /**
         * Toggles this row's membership in selectedItems and its highlight, and does nothing
         * unless selection mode is active. Removing the last selected row finishes the action
         * mode, whose destroy callback clears the remaining state.
         */
        public void selectItem(int position) {
            if (multiSelect) {
                if (selectedItems.contains(position)) {
                    // Integer.valueOf makes remove drop the matching value rather than the element
                    // at that index. With selectedItems [5] and position 5, remove(5) as an int
                    // would look for index 5 and throw, while this call removes the 5.
                    selectedItems.remove(Integer.valueOf(position));
                    selectitem.setBackgroundColor(Color.WHITE);
                    savevidimage.setColorFilter(context.getResources().getColor(R.color.transparent));
                    chkVideoSelected.setVisibility(View.GONE);
                    vCheckBackColor.setVisibility(View.GONE);
                    Log.e("selctedItems", selectedItems.toString() + "---" + position);
                    if (selectedItems.isEmpty())
                    {
                        multiSelect = false;
                        mActiveActionMode.finish();
                    }
                } else {
                    selectedItems.add(position);
                    selectitem.setBackgroundColor(Color.LTGRAY);
                    savevidimage.setColorFilter(context.getResources().getColor(R.color.mtransparent));
                    chkVideoSelected.setVisibility(View.VISIBLE);
                    vCheckBackColor.setVisibility(View.VISIBLE);
                    Log.e("UnselctedItems", selectedItems.toString() + "---" + position);
                }
                // The bar title shows the current count, for example "2 Selected".
                mActiveActionMode.setTitle(selectedItems.size() + " Selected");
            }
        }

        /**
         * The listener is rebound on every bind because the captured position must match the row
         * this recycled holder currently shows.
         */
        public void update(int position) {
            selectitem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    // The cast requires the row's context to be an AppCompatActivity. Starting the
                    // mode runs onCreateActionMode, which sets multiSelect, and selectItem only
                    // acts once that is true.
                    activity.startSupportActionMode(actionModeCallbacks);
                    selectItem(position);
                    return true;
                }
            });

            // Both branches are needed because a recycled holder may still show another row's
            // selected look.
            if (selectedItems.contains(position)) {
                chkVideoSelected.setVisibility(View.VISIBLE);
                vCheckBackColor.setVisibility(View.VISIBLE);
                selectitem.setBackgroundColor(Color.LTGRAY);
                savevidimage.setColorFilter(context.getResources().getColor(R.color.mtransparent));
            } else {
                selectitem.setBackgroundColor(Color.WHITE);
                savevidimage.setColorFilter(context.getResources().getColor(R.color.transparent));
                chkVideoSelected.setVisibility(View.GONE);
                vCheckBackColor.setVisibility(View.GONE);
            }
        }
    }
}
