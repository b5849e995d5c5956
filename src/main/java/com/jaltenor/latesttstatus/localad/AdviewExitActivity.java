/*
 * Shows an exit screen: a three-column grid of promoted apps taken from
 * Start_Activity.arrAdDataMain, and one native ad whose network is picked by the first
 * SplashScreen.calldetail_data entry. onCreate builds the grid first. Then, if that config list is
 * non-empty, it calls admob_native when check_ad_native is "admob" or loadFbNativeAd when it is
 * "fb". The Facebook path ends in inflateAd once the ad arrives. Tapping a grid cell opens that
 * app's store listing through gotoAppStore, and the back key opens Show_Exit_Dialog instead of
 * closing the screen.
 */
package com.jaltenor.latesttstatus.localad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;
import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.U_Video_MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AdviewExitActivity extends AppCompatActivity {

    /**
     * Grid of promoted apps; showStartApps looks it up only when Start_Activity.arrAdDataMain has
     * at least one entry, so it can stay null otherwise.
     */
    RecyclerView ad_recycle_view;

    private Button button;

    private LinearLayout adView;
    LinearLayout appnext_nativ_container;
    private RelativeLayout ad_view;
    private ArrayList<Object> viewArrayList;
    private ImageView imageView;
    private TextView textView;
    private TextView description;
    private TextView rating;
    private NativeBannerAd nativeBannerAd;

    /**
     * Looked up in onCreate before admob_native runs, so the load callback can animate it.
     */
    private TemplateView admobnativetemplate;

    private Context mContext;

    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Held so the load callback can confirm that the ad it reports is the one requested last.
     */
    private NativeAd nativeAd;

    private NativeAdLayout nativeAdLayout;
    /**
     * Parent for the inflated Facebook ad unit; assigned in inflateAd, not in onCreate.
     */
    private NativeAdLayout nativeAdContainer;


    /**
     * Initializes Mobile Ads with the app id from the first config entry, then builds a loader for
     * that entry's native unit id. When an ad arrives, the callback shows the template, fades it
     * in and hands it the ad. The method assumes calldetail_data has at least one entry, which
     * onCreate checks before calling it.
     */
    public void admob_native() {
        MobileAds.initialize(this,
                SplashScreen.calldetail_data.get(0).admob_appid);

        AdLoader adLoader = new AdLoader.Builder(this, SplashScreen.calldetail_data.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is made visible only here, once an ad has actually loaded.
                        findViewById(R.id.admobnativetemplate1).setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);

                        admobnativetemplate.startAnimation(animation);
                        TemplateView template = findViewById(R.id.admobnativetemplate1);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static, so it is shared by every instance of this activity; requestNewInterstitial loads
     * into it and needs it assigned first.
     */
    public static InterstitialAd mInterstitialAd;


    public static void requestNewInterstitial() {
        // Each call builds a fresh request carrying the test-device marker and starts a new load
        // on the shared interstitial.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates a Facebook native ad for the fb_native id of the first config entry and starts
     * loading it. Only onAdLoaded acts: it passes the ad to inflateAd. Errors, clicks and
     * impressions are received and ignored.
     */
    private void loadFbNativeAd() {
        nativeAd = new NativeAd(this, SplashScreen.calldetail_data.get(0).fb_native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad other than the current nativeAd, so a stale or
                // unrelated load never gets rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, so it is the only route by which
        // inflateAd gets called.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Renders a loaded Facebook native ad. It inflates fb_ad_unit into native_ad_container, puts
     * the ad-choices view in its own container, fills the text fields from the ad and registers
     * the views for clicks and impressions.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Clears any earlier view registration for this ad before new views are bound to it.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(AdviewExitActivity.this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(AdviewExitActivity.this, nativeAd, nativeAdContainer);
        // Emptied before the options view is added, so at most one ad-choices icon shows at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to taps; the media and icon views are
        // passed to the SDK separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showStartApps and the findViewById calls below, or every
        // lookup returns null.
        setContentView(R.layout.taptostart_adview_exit);

        // Wrapped so that a failure while building the grid does not stop the native ad from
        // loading.
        try {
            showStartApps();
        } catch (Exception e) {
            e.printStackTrace();
        }


        mContext = AdviewExitActivity.this;
        admobnativetemplate = findViewById(R.id.admobnativetemplate1);

        // With no config entries, or a check_ad_native value other than "admob" or "fb", no native
        // ad is requested at all.
        if (SplashScreen.calldetail_data != null && SplashScreen.calldetail_data.size() > 0) {
            if (SplashScreen.calldetail_data.get(0).check_ad_native.equals("admob")) {
                admob_native();
            } else if (SplashScreen.calldetail_data.get(0).check_ad_native.equals("fb")) {
                loadFbNativeAd();
            }

        }
    }

    /**
     * Builds the promoted-app grid only when Start_Activity.arrAdDataMain is non-empty. It sets a
     * fixed-size, frozen RecyclerView with three columns, attaches the adapter and routes item
     * clicks to gotoAppStore using the entry at the tapped position.
     */
    private void showStartApps() {

        if (Start_Activity.arrAdDataMain != null && Start_Activity.arrAdDataMain.size() > 0) {
            this.ad_recycle_view = findViewById(R.id.ad_recycle_view);
            this.ad_recycle_view.setHasFixedSize(true);
            // Freezing stops the list from re-laying out or scrolling in response to later
            // updates.
            this.ad_recycle_view.setLayoutFrozen(true);
            // Three columns filled row by row; for example, 7 entries give rows of 3, 3 and 1.
            GridLayoutManager manager_gallery = new GridLayoutManager(this, 3);
            manager_gallery.setOrientation(RecyclerView.VERTICAL);

            this.ad_recycle_view.setLayoutManager(manager_gallery);

            AdViewAdapter_Start adapter = new AdViewAdapter_Start(mContext);
            this.ad_recycle_view.setAdapter(adapter);

            ItemClickSupport.addTo(this.ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    gotoAppStore(Start_Activity.arrAdDataMain.get(position).getApp_name(), Start_Activity.arrAdDataMain.get(position).getPackage_name());
                }
            });
        }


    }

    private void gotoAppStore(String app_name, String app_url) {

        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_url)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_url)));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * "Yes" closes every activity in the task. "No" closes the dialog and starts
     * U_Video_MainActivity without finishing this activity.
     */
    private void Show_Exit_Dialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AdviewExitActivity.this);
        // The content view is passed only so the inflated layout gets proper layout params;
        // attachToRoot is false, so the dialog, not this parent, holds the view.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(AdviewExitActivity.this).inflate(R.layout.custom_dialog, viewGroup, false);
        TextView btn_yes = dialogView.findViewById(R.id.btn_yes);
        TextView btn_no = dialogView.findViewById(R.id.btn_no);

        alertDialog.setView(dialogView);
        final AlertDialog alertDialogshow = alertDialog.create();

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogshow.dismiss();
                Intent intent = new Intent(AdviewExitActivity.this, U_Video_MainActivity.class);
                startActivity(intent);
            }
        });
        // A transparent window background lets custom_dialog's own background show instead of the
        // default dialog frame.
        alertDialogshow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogshow.show();

    }


    /**
     * Back never finishes this activity directly; the dialog's buttons decide.
     */
    @Override
    public void onBackPressed() {
        Show_Exit_Dialog();
    }


    /**
     * Binds each grid cell straight from the static Start_Activity.arrAdDataMain list, by
     * position. showStartApps attaches it only after checking that the list is non-empty.
     */
    public class AdViewAdapter_Start extends RecyclerView.Adapter<AdViewHolderView> {
        Context context;

        public AdViewAdapter_Start(Context context) {
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_horizontal, parent, false);

            return new AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, final int position) {
            // Any exception while binding is swallowed, so a bad entry leaves that cell partly
            // filled rather than crashing the grid.
            try {
                Picasso.with(AdviewExitActivity.this)
                        .load(Start_Activity.arrAdDataMain.get(position).getApp_icon())
                        .into(holder.appicon);
                holder.appname.setText(Start_Activity.arrAdDataMain.get(position).getApp_name());
                // The size is in scaled pixels; selecting the view lets a marquee-ellipsized label
                // scroll.
                holder.appname.setTextSize(11);
                holder.appname.setSelected(true);
                // Shown as the float's plain string form; for example, 4.5f becomes "4.5".
                holder.random_rate.setText(Float.toString(Start_Activity.arrAdDataMain.get(position).getRandom_rate()));
                holder.random_rate.setSelected(true);
            } catch (Exception er) {
            }
        }

        @Override
        public int getItemCount() {
            // Read on every call, so the count always matches the static list's current size.
            return Start_Activity.arrAdDataMain.size();
        }
    }
}
