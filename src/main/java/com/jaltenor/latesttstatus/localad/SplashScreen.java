/*
 * Runs the launch screen. It hides the title and status bar, checks storage permission on API 22
 * and up, and when online posts the app's package name to a remote ad-config service. Records of
 * the JSON reply become Snaptube_Model objects in the static calldetail_data list, and the first
 * record's check_ad_splash picks an AdMob interstitial, a Facebook interstitial or none.
 * Start_Activity is opened right away, after a 2-second wait when offline, when the request fails,
 * or when the ad closes or fails to load. The AdMob path also reports its first impression per
 * install to a second endpoint, with that fact kept in default SharedPreferences.
 */
package com.jaltenor.latesttstatus.localad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    private Activity activity;
    /**
     * Shared by the whole process: it is static and not cleared here, so each fetch with success 1
     * appends its records, and the ad choice below reads element 0, the first record added.
     */
    public static ArrayList<Snaptube_Model> calldetail_data = new ArrayList<>();
    /**
     * These are separate clients for the config fetch and the impression report; each posts form
     * parameters and parses a JSON reply.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the reply's success value; only 1 counts as a good answer, and any other number sends
     * the user on without ads.
     */
    int success = 0;
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;
    private Context mContext;
    /**
     * This overlay is shown for the 2 seconds between an interstitial loading and being shown,
     * then hidden.
     */
    LinearLayout showingAd;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static final int PERMISSION_REQUEST_CODE = 1;
    public static InputStream databaseInputStream = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // mContext must be set before checkPermission, which passes it to
        // ContextCompat.checkSelfPermission.
        mContext = this;
        activity = this;
        showingAd = findViewById(R.id.showingAd);

        try {

            // LOLLIPOP is API 21 and the test is strict, so API 22 and newer go through the
            // permission check while API 21 and older skip it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (checkPermission()) {
                    // With permission and a connection that passes the fast check, the config is
                    // fetched; otherwise the splash waits 2000 ms and moves on with no ads.
                    if (Connectivity.isConnectedFast(this)) {
                        getdata_Snaptube();
                    } else {
                        new Handler().postDelayed(() -> nextActivity(), 2000);

                    }
                } else {
                    // The fetch is then started from onRequestPermissionsResult once the user
                    // answers.
                    requestPermission(); // Code for permission
                }

            } else {
                // Older releases skip the permission step and use the plain connectivity check
                // instead of the fast one.
                if (Connectivity.isConnected(this)) {

                    getdata_Snaptube();
                } else {
                    new Handler().postDelayed(() -> nextActivity(), 2000);

                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * NO_ANIMATION suppresses the transition, and finish drops the splash from the back stack so
     * Back from Start_Activity does not return here.
     */
    private void nextActivity() {
        Intent intent = new Intent(this, Start_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    private void getdata_Snaptube() {

        RequestParams params = new RequestParams();
        // The only parameter is the app's own package name, so the reply is whatever the service
        // holds for that package.
        params.put("packagename", mContext.getPackageName());
        client_snaptube.post("https://projectmanagement.example/projectmanage/manage/adserviceapi.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());

                try {
                    // getInt throws JSONException when success is missing or not a number; that
                    // lands in the catch below, which only logs, so no navigation follows.
                    success = response.getInt("success");

                    if (success == 1) {


                        JSONArray arr = response.getJSONArray("data");
                        // Every record is parsed, each reading all 23 keys; a missing key throws
                        // before that model is added, so records already added stay in the list
                        // and later ones are skipped.
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject rec = arr.getJSONObject(i);
                            Log.i("ARRAY : ", "" + rec);

                            String check_ad_splash = rec.getString("check_ad_splash");
                            String check_ad_start_inter = rec.getString("check_ad_start_inter");
                            String check_ad_main_inter = rec.getString("check_ad_main_inter");

                            String check_ad_statusvideo_inter = rec.getString("check_ad_statusvideo_inter");
                            String check_ad_actctgory_inter = rec.getString("check_ad_actctgory_inter");
                            String check_ad_actvideo_inter = rec.getString("check_ad_actvideo_inter");
                            String check_ad_fragment_category = rec.getString("check_ad_fragment_category");
                            String check_ad_adviewexit_inter = rec.getString("check_ad_adviewexit_inter");
                            String check_ad_actwatch_banner = rec.getString("check_ad_actwatch_banner");
                            String check_ad_download_banner = rec.getString("check_ad_download_banner");
                            String check_ad_banner = rec.getString("check_ad_banner");
                            String check_ad_native = rec.getString("check_ad_native");
                            String admob_appid = rec.getString("admob_appid");
                            String admob_interid = rec.getString("admob_interid");
                            String admob_nativeid = rec.getString("admob_nativeid");
                            String admob_bannerid = rec.getString("admob_bannerid");
                            String fb_splash_inter_id = rec.getString("fb_splash_inter_id");
                            String fb_inter = rec.getString("fb_inter");
                            String fb_native = rec.getString("fb_native");
                            String fb_native_banner = rec.getString("fb_native_banner");
                            String fb_banner = rec.getString("fb_banner");
                            String check_gamezop_btn = rec.getString("check_gamezop_btn");
                            String gamezop_url = rec.getString("gamezop_url");


                            Snaptube_Model con = new Snaptube_Model();

                            con.setCheck_ad_splash(check_ad_splash);
                            con.setCheck_ad_start_inter(check_ad_start_inter);
                            con.setCheck_ad_main_inter(check_ad_main_inter);
                            con.setCheck_ad_statusvideo_inter(check_ad_statusvideo_inter);
                            con.setCheck_ad_actctgory_inter(check_ad_actctgory_inter);
                            con.setCheck_ad_actvideo_inter(check_ad_actvideo_inter);
                            con.setCheck_ad_fragment_category(check_ad_fragment_category);
                            con.setCheck_ad_adviewexit_inter(check_ad_adviewexit_inter);
                            con.setCheck_ad_actwatch_banner(check_ad_actwatch_banner);
                            con.setCheck_ad_download_banner(check_ad_download_banner);
                            con.setCheck_ad_banner(check_ad_banner);
                            con.setCheck_ad_native(check_ad_native);
                            con.setAdmob_appid(admob_appid);
                            con.setAdmob_interid(admob_interid);
                            con.setAdmob_nativeid(admob_nativeid);
                            con.setAdmob_bannerid(admob_bannerid);
                            con.setFb_splash_inter_id(fb_splash_inter_id);
                            con.setFb_inter(fb_inter);
                            con.setFb_native(fb_native);
                            con.setFb_native_banner(fb_native_banner);
                            con.setFb_banner(fb_banner);
                            con.setCheck_gamezop_btn(check_gamezop_btn);
                            con.setGamezop_url(gamezop_url);


                            calldetail_data.add(con);
                        }


                        // Connectivity is checked again after the reply arrives; if that check
                        // fails now, the ad step is skipped and Start_Activity opens.
                        if (Connectivity.isConnectedFast(SplashScreen.this)) {
                            // Matching ignores case, e.g. "ADMOB" goes to admob_inter and "Fb" to
                            // Fb_splashinter; "off" and any other value both open Start_Activity
                            // directly.
                            if (calldetail_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                                admob_inter();
                            } else if (calldetail_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                                Fb_splashinter();
                            } else if (calldetail_data.get(0).check_ad_splash.equalsIgnoreCase("off")) {
                                Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            nextActivity();
                        }

                    } else {
                        // A success value other than 1, such as 0, skips parsing and ads
                        // altogether.
                        nextActivity();
                    }
                } catch (JSONException e) {
                    // JSON error

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a failed request the splash moves on without ads, opening Start_Activity
                // before the body is logged.
                Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                Log.e("Response : ", responseString);
            }

            // A failure with no body, with a JSON body or with an answer that is no JSON comes to
            // one of these two instead, and goes on the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    public void admob_inter() {

        // A new AdMob interstitial is built on each call and kept in mInterstitialAd, which the
        // delayed show in onAdLoaded reads.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashScreen.this);
        // set the ad unit ID

        try {

            // The unit id comes from the first stored record and must be set before loadAd;
            // requestNewInterstitial runs last, after the listener is attached, so onAdLoaded and
            // onAdFailedToLoad reach this listener.
            mInterstitialAd.setAdUnitId(calldetail_data.get(0).admob_interid);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The toast shows the numeric error code passed to this callback, and then the
                    // splash moves on as if no ad had been set.
                    Toast.makeText(mContext, "" + i, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                    finish();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this);
                    // The adImpression flag in default SharedPreferences survives restarts, so
                    // updateImpression runs at most once per install until app data is cleared,
                    // however many splash ads are seen.
                    boolean hasAdImpressionBeenSent = sharedpreferences.getBoolean("adImpression", false);

                    if (!hasAdImpressionBeenSent) {

                        // Report the impression only if it hasn't been sent before
                        updateImpression();

                        // Set the flag to true to prevent sending the impression again in the future
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // The flag is written right after the report is queued, not when its reply
                        // arrives, so a report that fails is not sent again.
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }

                @Override
                public void onAdLoaded() {

                    // The overlay is shown for 2000 ms before the ad, and the same Handler delay
                    // hides it just before show is called.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            mInterstitialAd.show();
                        }
                    }, 2000);

                }
            });
            requestNewInterstitial();
        } catch (Exception e) {
        }
    }

    public void updateImpression() {

        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());
        // Posts the package name to the impression endpoint; only the reply's success value is
        // kept, and failures are ignored.
        client_updateImpression.post("http://www.adservice.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());

                try {
                    success_impression = response.getInt("success");

                } catch (JSONException e) {
                    // JSON error

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });

    }

    private void requestNewInterstitial() {
        // Builds a plain request with one test-device entry and starts the load; the listener set
        // in admob_inter receives the result.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void Fb_splashinter() {
        // The Facebook interstitial is built with the first stored record's fb_inter id; like the
        // AdMob path, it waits for onAdLoaded before showing.
        interstitialAd = new InterstitialAd(this, calldetail_data.get(0).fb_inter);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // A load or show error sends the user to Start_Activity without an ad.
                Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This uses the same 2000 ms overlay, then shows the ad, as the AdMob path does.
                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        interstitialAd.show();
                    }
                }, 2000);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad is the normal exit of the Facebook path and opens Start_Activity.
                Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        };
        // The listener travels in the load config, so it must be built before loadAd is called.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private boolean checkPermission() {
        // Either permission is enough: with read granted and write denied, the result is still
        // true and the fetch starts.
        int writePermission = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Asks for both permissions at once under request code 1, which onRequestPermissionsResult
        // matches; grantResults then follows this array's order, write first and read second.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1 is handled; any other code does nothing.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Either granted permission starts the fetch, as in checkPermission.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    // perform action when allow permission success
                    getdata_Snaptube();
                } else {
                    // When both are denied, the splash finishes without opening Start_Activity.
                    finish();

                }
                break;
        }
    }
}
