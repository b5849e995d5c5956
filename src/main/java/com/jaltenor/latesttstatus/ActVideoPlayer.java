/*
 * Plays one video passed in through the launching intent, offers to download it, and once it is
 * saved lets the user share it to other apps. onCreate reads the ad settings from the first entry
 * of SplashScreen.calldetail_data to pick which native and interstitial ads to load. It then
 * streams the video into the VideoView behind a progress dialog and shows either the download
 * button or the share menu, depending on whether the saved file already exists. Tapping download
 * shows a loaded interstitial first; closing that ad, or having none ready, runs DownloadVideo,
 * which queues the file with the system DownloadManager and keeps its id in lastDownload. The
 * broadcast receiver registered in onCreate and unregistered in onDestroy matches that id to swap
 * the download button for the share menu.
 */
package com.jaltenor.latesttstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaltenor.latesttstatus.Model.VideoDataItem;
import com.jaltenor.latesttstatus.common.CommonClass;
import com.jaltenor.latesttstatus.common.PreUtils;
import com.jaltenor.latesttstatus.localad.MyApplication;
import com.jaltenor.latesttstatus.localad.SplashScreen;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActVideoPlayer extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller puts the Serializable VideoDataItem; onCreate reads
     * it back with getSerializableExtra.
     */
    public static String Data = "data";
    /**
     * Static, so requestNewInterstitial can reload it without an instance. admobinter assigns it,
     * and the AdMob branch of onClick calls isLoaded on it, so that branch relies on onCreate
     * having run admobinter for the same config value.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Filled in onCreate from the item; videoName plus the fixed ".mp4" extension builds the local
     * file path that the existence check and every share action use.
     */
    public String videoUrl, videoName, videoExtension;
    public Activity activity;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton fabWhatsapp, fabFacebook, fabInstagram, fabMore;
    public RelativeLayout llDownload;
    public boolean isCompleted = false;
    public VideoView videoView;
    public Handler handler;
    public Runnable runnable;
    VideoDataItem videoDataItem;
    /**
     * Set in downloadFile and queried by onDownloadComplete for the status of the download whose
     * id is lastDownload.
     */
    DownloadManager downloadManager;
    ImageView downloadbg;
    /**
     * One client kept for the activity, used by updateImpression to post the impression report.
     */
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;
    PreUtils preUtils;
    private String text;
    /**
     * Sent as EXTRA_SUBJECT with every share intent.
     */
    private String subject = "U Video Status";
    /**
     * Id returned by DownloadManager.enqueue, -1 until a download is queued; the receiver compares
     * each completion broadcast's EXTRA_DOWNLOAD_ID with it.
     */
    public long lastDownload = -1L;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    private int theme;
    private NativeAdLayout nativeAdLayout;
    private TemplateView admobnativetemplate;

    private NativeAd nativeAd;

    // Shows the share menu once the queued download has finished, or the download button again
    // if it failed.
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the completion of the download this activity queued last is handled; broadcasts
            // for any other download id are ignored.
            if (lastDownload == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                // The broadcast comes for a failed download too, so the download's status decides
                // between the share menu and the download button.
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(lastDownload));
                // moveToFirst is false when the manager no longer has the download, which counts
                // as not saved. Example: a row with STATUS_FAILED makes saved false, so the share
                // menu stays hidden and the download button comes back for a retry.
                boolean saved = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                fabMenu.setVisibility(saved ? View.VISIBLE : View.GONE);
                llDownload.setVisibility(saved ? View.GONE : View.VISIBLE);
                // Closes the dialog that DownloadVideo.onPreExecute opened with
                // progressDialogShow1, whichever way the download ended.
                CommonClass.progressDialogDismiss1();
                Toast.makeText(activity, saved ? "Download Completed." : "Download failed.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    int previousPosition = 0;

    /**
     * Loads the next AdMob interstitial into the static field. It is called once from admobinter
     * and again after each close, so a fresh ad can be ready for the next download tap;
     * mInterstitialAd must already be assigned.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void loadBanner() {
        // The AdMob app id and native unit id come from the first config entry, so this is only
        // called after onCreate has checked that the list is non-empty.
        MobileAds.initialize(ActVideoPlayer.this, SplashScreen.calldetail_data.get(0).admob_appid);

        AdLoader adLoader = new AdLoader.Builder(this, SplashScreen.calldetail_data.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template view is made visible only once an ad has arrived; if none
                        // loads, it keeps the visibility the layout gives it.
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                })

                .build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadnative_bannerad() {
        // Facebook native banner unit id from the same config entry; the ad is drawn by inflateAd
        // once the listener reports it loaded.
        nativeBannerAd = new NativeBannerAd(this, SplashScreen.calldetail_data.get(0).fb_native_banner);
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips a load callback for any ad other than the one currently held in
                // nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Builds the banner by inflating native_banner_ad_layout into the native_banner_ad_container,
     * filling its texts from the ad, and registering the icon and clickable views with the SDK.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches views registered earlier for this ad before new ones are registered at the end
        // of the method.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each call appends a newly inflated view to the container rather than replacing an
        // existing one.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action the button becomes INVISIBLE rather than GONE, so it
        // still takes up its space in the row.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to clicks; nativeAdIconView is passed
        // as the icon view the SDK fills.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Sets up the AdMob interstitial for the download button. Closing the ad is what starts the
     * download, so nothing is queued while the ad is on screen. An exception while configuring it
     * is caught and ignored; the ad then never loads, and onClick downloads straight away because
     * isLoaded is false.
     */
    private void admobinter() {
        mInterstitialAd = new InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(SplashScreen.calldetail_data.get(0).admob_interid);

            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {

                    // Starts the download only after the ad is closed, then hides the button so it
                    // cannot be tapped again while the download runs.
                    new DownloadVideo().execute();
                    llDownload.setVisibility(View.GONE);

                    // Reloads so that a later download tap has an ad again.
                    requestNewInterstitial();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ActVideoPlayer.this);
                    // The adImpression flag lives in the default shared preferences, so the server
                    // report is sent on the first impression only, not on every impression.
                    boolean adImpression = prefs.getBoolean("adImpression", false);
                    if (!adImpression) {
                        updateImpression();


                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("adImpression", true); // Storing boolean - true/false
                        editor.apply(); // commit changes
                    }
                }

                @Override
                public void onAdLoaded() {

                }
            });

            requestNewInterstitial();
        } catch (Exception e) {

        }
    }

    /**
     * Posts this app's package name as the "packagename" form field to the ad service's impression
     * endpoint. The JSON reply's success value lands in success_impression; a failed request
     * leaves it unchanged.
     */
    public void updateImpression() {

        RequestParams params = new RequestParams();
        params.put("packagename", getPackageName());
        client_updateImpression.post("https://localads.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    // Holds the server's integer "success" field. It stays 0 if the reply lacks it.
                    success_impression = response.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            }
        });


    }

    /**
     * Facebook counterpart of admobinter. Dismissing the interstitial starts the download, hides
     * the download button and loads another ad for the next tap.
     */
    private void loadfbinter() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, SplashScreen.calldetail_data.get(0).fb_inter);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {


            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                new DownloadVideo().execute();
                llDownload.setVisibility(View.GONE);
                interstitialAd.loadAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Request an ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_player);
        activity = this;
        Intent intent = getIntent();
        // Every ad choice depends on the first config entry. When the list is null or empty, no ad
        // is loaded and onClick's outer else downloads directly.
        if (SplashScreen.calldetail_data != null && SplashScreen.calldetail_data.size() > 0) {
            // A value other than "admob" or "fb" loads no native ad; the same holds for the
            // interstitial check below.
            if (SplashScreen.calldetail_data.get(0).check_ad_native.equals("admob")) {
                loadBanner();
            } else if (SplashScreen.calldetail_data.get(0).check_ad_native.equals("fb")) {

                loadnative_bannerad();
            }

            if (SplashScreen.calldetail_data.get(0).check_ad_actvideo_inter.equals("fb")) {

                loadfbinter();

            } else if (SplashScreen.calldetail_data.get(0).check_ad_actvideo_inter.equals("admob")) {
                admobinter();

            }

        }

        if (intent != null) {
            // videoDataItem is read below without a null check, so callers must always pass the
            // item under Data.
            videoDataItem = (VideoDataItem) intent.getSerializableExtra(Data);
        }

        // Registered before any download can be queued, so no completion is missed; onDestroy
        // unregisters it.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        videoUrl = videoDataItem.getVideo();
        videoName = videoDataItem.getName();
        // The extension is fixed to .mp4 whatever the URL ends in, matching the file name
        // downloadFile gives the saved copy.
        videoExtension = ".mp4";
        CommonClass.toolbar(activity, videoName, true);

        videoView = findViewById(R.id.videoView);
        llDownload = findViewById(R.id.llDownload);
        fabMenu = findViewById(R.id.fabMenu);
        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        downloadbg = findViewById(R.id.downloadbg);
        llDownload.setOnClickListener(this);
        fabWhatsapp.setOnClickListener(this);
        fabFacebook.setOnClickListener(this);
        fabInstagram.setOnClickListener(this);
        fabMore.setOnClickListener(this);
        fabMenu.setMenuButtonColorNormalResId(R.color.colorPrimary);
        fabMenu.setMenuButtonColorPressedResId(R.color.colorPrimary);
        fabMenu.setMenuButtonColorRippleResId(R.color.colorPrimary);


        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Streams straight from the remote URL; playback itself saves nothing to disk.
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);

        videoView.start();

        // The dialog stays up until the player is prepared or reports an error.
        CommonClass.progressDialogShow(activity);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                CommonClass.progressDialogDismiss();
            }
        });
        // A video that cannot be played closes it too.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                CommonClass.progressDialogDismiss();
                // Returning false lets VideoView carry on with its default error handling after
                // the dialog is closed.
                return false;
            }
        });

        // Path of the saved copy under CommonClass.getDirectory(); the share actions in onClick
        // build the same path.
        File file = new File(CommonClass.getDirectory() + File.separator + "U Video Status" + File.separator + videoName + videoExtension);

        // An existing file means the video was saved earlier, so the share menu replaces the
        // download button at once.
        if (file.exists()) {
            llDownload.setVisibility(View.GONE);
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.VISIBLE);
            fabMenu.setVisibility(View.GONE);
        }


    }


    @Override
    public void onStop() {
        super.onStop();

        // Pauses playback once the activity is no longer visible; nothing resumes it later.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onBackPressed() {
        // Pausing before finish stops the sound at once; if either call throws, the exception is
        // logged and finish is not reached.
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!MyApplication.isDownloaded) {

            if (handler != null)
                handler.removeCallbacks(runnable);

        }
        onDownloadComplete.clearAbortBroadcast();
        // Pairs with the registerReceiver in onCreate; a download that finishes after this point
        // updates no UI.
        unregisterReceiver(onDownloadComplete);
    }

    @Override
    public void onClick(View v) {
        // This app's Play Store link, sent as EXTRA_TEXT with every share.
        text = "https://play.google.com/store/apps/details?id=" + getPackageName();

        switch (v.getId()) {


            case R.id.llDownload:
                //download video

                if (SplashScreen.calldetail_data != null && SplashScreen.calldetail_data.size() > 0) {

                    // Reads check_ad_actvideo_inter from the same entry as onCreate, so the ad
                    // shown here is the one loaded there. Example: with "admob" and no ad loaded
                    // yet, isLoaded is false and the else branch downloads at once.
                    if (SplashScreen.calldetail_data.get(0).check_ad_actvideo_inter.equals("admob")) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                        } else {
                            new DownloadVideo().execute();
                            llDownload.setVisibility(View.GONE);

                        }

                    } else if (SplashScreen.calldetail_data.get(0).check_ad_actvideo_inter.equals("fb")) {
                        // An ad that is not yet loaded falls through to an immediate download,
                        // just as in the AdMob branch.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();

                        } else {
                            new DownloadVideo().execute();
                            llDownload.setVisibility(View.GONE);
                        }

                    } else if (SplashScreen.calldetail_data.get(0).check_ad_actvideo_inter.equals("off")) {
                        new DownloadVideo().execute();
                        llDownload.setVisibility(View.GONE);
                    } else {
                        new DownloadVideo().execute();
                        llDownload.setVisibility(View.GONE);
                    }
                } else {
                    new DownloadVideo().execute();
                    llDownload.setVisibility(View.GONE);
                }

                break;

            case R.id.fabWhatsapp:
                // The target app is checked through the package manager first, so the share is not
                // sent to a missing package. The file is handed over as a content URI from this
                // app's ".provider" FileProvider, with read permission granted to the receiver.
                if (isPackageExisted("com.whatsapp")) {

                    Uri uri = FileProvider.getUriForFile(
                            this,
                            getApplicationContext()
                                    .getPackageName() + ".provider", new File(CommonClass.getDirectory() + File.separator + "U Video Status" + File.separator + videoName + videoExtension));

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(share);
                } else {
                    Toast.makeText(activity, "Please install Whatsapp.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fabFacebook:
                // Same flow as the WhatsApp case, aimed at the Facebook app package.
                if (isPackageExisted("com.facebook.katana")) {

                    Uri uri = FileProvider.getUriForFile(
                            this,
                            getApplicationContext()
                                    .getPackageName() + ".provider", new File(CommonClass.getDirectory() + File.separator + "U Video Status" + File.separator + videoName + videoExtension));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.setPackage("com.facebook.katana");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(share);
                } else {
                    Toast.makeText(activity, "Please install Facebook.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fabInstagram:
                // Same flow again, aimed at the Instagram app package.
                if (isPackageExisted("com.instagram.android")) {

                    Uri uri = FileProvider.getUriForFile(
                            this,
                            getApplicationContext()
                                    .getPackageName() + ".provider", new File(CommonClass.getDirectory() + File.separator + "U Video Status" + File.separator + videoName + videoExtension));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.setPackage("com.instagram.android");
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(share);
                } else {
                    Toast.makeText(activity, "Please install Instagram.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fabMore:

                Uri uri = FileProvider.getUriForFile(
                        this,
                        getApplicationContext()
                                .getPackageName() + ".provider", new File(CommonClass.getDirectory() + File.separator + "U Video Status" + File.separator + videoName + videoExtension));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_SUBJECT, subject);
                share.putExtra(Intent.EXTRA_TEXT, text);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(share, "Share Video"));
                break;
        }
    }

    /**
     * Queues the video URL with the system DownloadManager into the public Downloads folder under
     * "U Video Status", named after the item with .mp4, and keeps the returned id in lastDownload
     * for the receiver. enqueue returns at once; completion arrives later as a broadcast.
     */
    public void downloadFile() {
        try {

            Uri uri = Uri.parse(videoDataItem.getVideo()); // Source URL of the video.
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);  // Tell on which network you want to download file.
            request.setAllowedOverRoaming(false);  // Set if download is allowed on roaming network
            request.setTitle(videoDataItem.getName());// Title for notification.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/U Video Status/" + videoDataItem.getName() + ".mp4");
            lastDownload = downloadManager.enqueue(request);// enqueue puts the download request in the queue.


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns true when the package manager finds targetPackage; NameNotFoundException means the
     * app is not installed, and the method returns false.
     */
    public boolean isPackageExisted(String targetPackage) {
        try {
            activity.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    /**
     * Runs downloadFile off the UI thread. onPreExecute shows a progress dialog that is closed by
     * the completion receiver, not by this task.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadVideo extends AsyncTask<String, Integer, Integer> {

        public DownloadVideo() {
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            CommonClass.progressDialogShow1(ActVideoPlayer.this);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        public void onPostExecute(String s) {
            CommonClass.progressDialogDismiss1();

        }

        @Override
        public Integer doInBackground(String... strings) {
            // downloadFile only enqueues the request, so the task ends as soon as the download is
            // queued, not when the file is saved.
            downloadFile();

            return null;
        }
    }
}
