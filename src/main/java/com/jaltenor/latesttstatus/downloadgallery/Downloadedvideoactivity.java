/*
 * Shows the .mp4 files found in a fixed download folder on external storage as a two-column grid,
 * with optional ads above it. onCreate reads ad settings from the static calldetail_data list on
 * SplashScreen and builds the grid. onResume, which runs after onCreate and on every return to the
 * screen, rescans the folder. Each scan fills savedvideo_list with Tools_str entries, and a new
 * StatusVideoAdapter displays them.
 */
package com.jaltenor.latesttstatus.downloadgallery;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.localad.SplashScreen;

import java.io.File;
import java.util.ArrayList;

public class Downloadedvideoactivity extends AppCompatActivity {
    RecyclerView video_list_tools;
    RelativeLayout nodata_tools;
    ImageView noImg_tools;
    /**
     * Result of the latest folder listing; overwritten on each scan.
     */
    File[] files;
    File folder;
    /**
     * Download folder under the external storage root; null until the end of onCreate.
     */
    File mainfile;
    /**
     * Replaced with a new list on every scan, so the adapter built afterwards must be replaced
     * too.
     */
    ArrayList<Tools_str> savedvideo_list ;
    StatusVideoAdapter statusVideoAdapter;
    View savedvideoview;
    /**
     * Reads entry 0 of calldetail_data, so the list must be non-empty; onCreate checks that before
     * calling.
     */
    public void loadBanner() {
        MobileAds.initialize(this, SplashScreen.calldetail_data.get(0).admob_appid);
        AdLoader adLoader = new AdLoader.Builder(this, SplashScreen.calldetail_data.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                })
                .build();
        // Loading is asynchronous; the template is shown and filled only if the listener above
        // receives an ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Any failure, such as a missing container or entry, is swallowed, so the screen still opens
     * without this banner.
     */
    public void loadfbbanner() {
        try {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer1);
            AdView adView = new AdView(this, SplashScreen.calldetail_data.get(0).fb_banner, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadedvideoactivity);
        // Ads load only when the splash data exists and its download-banner switch is exactly
        // "on"; any other value shows none.
        if (SplashScreen.calldetail_data != null&&SplashScreen.calldetail_data.size()>0) {
            if (SplashScreen.calldetail_data.get(0).check_ad_download_banner.equals("on")) {
                loadBanner();
                loadfbbanner();
            } else if (SplashScreen.calldetail_data.get(0).check_ad_download_banner.equals("off")) {
                // no ads
            }
        }
        video_list_tools = findViewById(R.id.video_list_tools);
        nodata_tools = findViewById(R.id.nodata_tools);
        noImg_tools = findViewById(R.id.noImg_tools);
        // Runs before mainfile is assigned below; the rescan in onResume is the first to use the
        // download folder path.
        savedvideoLayoutView();

        String root = String.valueOf(Environment.getExternalStorageDirectory());
        mainfile = new File(root + "/Download/U Video Status/");

    }

    private void savedvideoLayoutView() {
        savedVidGetData();
        video_list_tools = this.findViewById(R.id.video_list_tools);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        video_list_tools.setLayoutManager(gridLayoutManager);
        video_list_tools.setHasFixedSize(true);
        statusVideoAdapter = new StatusVideoAdapter(this,savedvideo_list);
        video_list_tools.setAdapter(statusVideoAdapter);
        statusVideoAdapter.notifyDataSetChanged();
        // With count above zero the empty-state layout is hidden; otherwise only the placeholder
        // image is made visible.
        int count = statusVideoAdapter.savedVideoList.size();
        if (count > 0) {
            nodata_tools.setVisibility(View.INVISIBLE);
        } else {
            noImg_tools.setVisibility(View.VISIBLE);
        }
        Log.i("VIDEO----=====>", "setRecyclerView: +" + count);
    }

    private void savedVidGetData() {
        String filepathstr = "";
        // If storage is not mounted, folder keeps whatever it held before. The null and directory
        // check below guards the case where it was never set.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // String concatenation, so the path is mainfile's text with a trailing separator.
            folder = new File(mainfile + File.separator);
            Log.e("file location", folder.toString());

        } else {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // A fresh list on each scan means removed files drop out and nothing is listed twice.
        savedvideo_list = new ArrayList<Tools_str>();

        if (folder != null && folder.isDirectory()){
            files= folder.listFiles();
            // listFiles returns null on an I/O error, so that case leaves the list empty instead
            // of throwing.
            if(files!=null) {
                Log.e("file length",""+  files.length);

                for (int i = 0; i < files.length; i++) {
                    filepathstr = files[i].getAbsolutePath();
                    // Case-sensitive match anywhere in the absolute path: "clip.MP4" is skipped,
                    // while a parent folder named "a.mp4x" would let every file in it match.
                    if (filepathstr.contains(".mp4")) {
                        Tools_str tools_str = new Tools_str();
                        tools_str.mPath = filepathstr;
                        // Each entry starts unselected.
                        tools_str.mboolean = false;
                        savedvideo_list.add(tools_str);
                    }
                    Log.e("file path string ", filepathstr);
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every return to the screen so that new downloads appear, building a new
        // adapter each time.
        savedvideoLayoutView();
    }

}
