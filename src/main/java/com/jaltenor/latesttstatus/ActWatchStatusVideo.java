/*
 * Hosts the category video screen: a toolbar, a shortcut to the downloads list, a fragment in
 * flFragment and optional ads. In onCreate, if the first entry of SplashScreen.calldetail_data has
 * its banner flag set to "on", the screen requests both an AdMob banner and a Facebook native
 * banner. When the native ad loads, its listener calls inflateAd, which fills
 * native_banner_ad_container. MyApplication.isDownloaded is reset before FragmentCategoryVideo is
 * attached. onPostResume passes the stored activity and a title string to CommonClass.toolbar each
 * time the screen resumes.
 */
package com.jaltenor.latesttstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jaltenor.latesttstatus.common.CommonClass;
import com.jaltenor.latesttstatus.downloadgallery.Downloadedvideoactivity;
import com.jaltenor.latesttstatus.localad.MyApplication;
import com.jaltenor.latesttstatus.localad.SplashScreen;

import java.util.ArrayList;
import java.util.List;

public class ActWatchStatusVideo extends AppCompatActivity {

    /**
     * Set in onCreate, so it is non-null by the time onPostResume reads it.
     */
    public Activity activity;
    RelativeLayout opendownload;
    private LinearLayout adView;

    private NativeBannerAd nativeBannerAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private TemplateView admobnativetemplate;

    /**
     * Builds the AdMob view in code and appends it to l_adview. Any exception, such as a missing
     * config entry or container, is caught and ignored, so a failure only leaves the banner area
     * empty.
     */
    public void loadbanner() {
        try {
            AdView adView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            // Needs calldetail_data to have at least one entry; onCreate checks this before
            // calling here.
            adView.setAdUnitId(SplashScreen.calldetail_data.get(0).admob_bannerid);
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);
            LinearLayout l_adview = findViewById(R.id.l_adview);
            l_adview.addView(adView);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike loadbanner, this has no try block, so it depends on onCreate's non-empty check. Only
     * onAdLoaded acts; errors, clicks and impressions are ignored.
     */
    public void loadnative_bannerad() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(ActWatchStatusVideo.this, SplashScreen.calldetail_data.get(0).fb_native_banner);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // load the ads with the Ad Listener
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Called from onAdLoaded. It inflates a fresh native_banner_ad_layout into the container,
     * fills its text views from the ad, and registers the title and call-to-action for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the container's layout params are applied but attaching is
        // left to the explicit addView below.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared before the single AdOptionsView is inserted at index 0,
        // so only one AdChoices icon shows.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView =  adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call-to-action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_watch_video);

        activity = ActWatchStatusVideo.this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvTitle.setText("Category Video");

        // Checks for null and an empty list before get(0). Only "on" loads ads; "off" and any
        // other value leave both ad areas empty.
        if (SplashScreen.calldetail_data != null && SplashScreen.calldetail_data.size() > 0) {
            if (SplashScreen.calldetail_data.get(0).check_ad_actwatch_banner.equals("on")) {
                loadbanner();
                loadnative_bannerad();
            } else if (SplashScreen.calldetail_data.get(0).check_ad_actwatch_banner.equals("off")) {
            }
        }

        opendownload = findViewById(R.id.opendownload);
        toolbar.setNavigationOnClickListener(view -> {onBackPressed();});

        opendownload.setOnClickListener(view -> {
            Intent downloadopen = new Intent(ActWatchStatusVideo.this, Downloadedvideoactivity.class);
            startActivity(downloadopen);
        });

        MyApplication.isDownloaded = false;
        // replace, not add, so when the activity is recreated any fragment restored into
        // flFragment is swapped out rather than stacked under a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, new FragmentCategoryVideo()).commit();
    }

    /**
     * Runs after every resume, not only the first, so the toolbar call repeats each time the user
     * returns to this screen.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        CommonClass.toolbar(activity, "Snake Video Status", true);
    }
}
