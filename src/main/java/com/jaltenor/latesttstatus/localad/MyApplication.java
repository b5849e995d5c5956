/*
 * Sets up the process: it installs MultiDex, initializes the Audience Network SDK, publishes
 * itself, the application context and a DatabaseHelper in static fields, points four typeface
 * families at one font asset, and registers itself for activity lifecycle callbacks. It also
 * offers a lazily created Volley queue. Calling setStartAdListener stores a listener and runs
 * fetchStartApps. That method posts the package name to a server, rebuilds the static
 * arrAdDataStart list from the reply and reports the outcome to the stored listener.
 */
package com.jaltenor.latesttstatus.localad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaltenor.latesttstatus.common.CommonClass;
import com.jaltenor.latesttstatus.common.DatabaseHelper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * HTTP client used by fetchStartApps for the promoted-app request.
     */
    AsyncHttpClient client_start = new AsyncHttpClient();
    AsyncHttpClient client_start3App = new AsyncHttpClient();
    String privacy_policy, more_app;
    String app_name, package_name, app_icon;
    /**
     * Overwritten with the "success" value of each reply before it is tested.
     */
    private int success;
    public static int livenow;
    /**
     * Cleared by ActWatchStatusVideo when it opens; ActVideoPlayer reads it when it is destroyed.
     */
    public static boolean isDownloaded;
    /**
     * Filled by fetchStartApps, which replaces its entries with each successful answer. Being
     * static, it is shared by the whole process.
     */
    public static ArrayList<AdDataStart> arrAdDataStart = new ArrayList<>();
    public static ArrayList<AdDataStart3App> arrAdDataStart3App = new ArrayList<>();

    /**
     * Data holder for one app entry plus per-network ad unit ids and links. app_name, package_name
     * and app_icon start as empty strings; the other strings start null.
     */
    public static class AdDataStart3App {
        String app_name = "", package_name = "", app_icon = "", fb_native, fb_banner, fb_inter, admob_native, admob_banner, admob_inter, admob_appid;
        String privacy_policy;
        String more_app;
        int livenow;

        public int getLivenow() {
            return livenow;
        }

        public void setLivenow(int livenow) {
            this.livenow = livenow;
        }

        public String getFb_native() {
            return fb_native;
        }

        public void setFb_native(String fb_native) {
            this.fb_native = fb_native;
        }

        public String getFb_banner() {
            return fb_banner;
        }

        public void setFb_banner(String fb_banner) {
            this.fb_banner = fb_banner;
        }

        public String getFb_inter() {
            return fb_inter;
        }

        public void setFb_inter(String fb_inter) {
            this.fb_inter = fb_inter;
        }

        public String getAdmob_native() {
            return admob_native;
        }

        public void setAdmob_native(String admob_native) {
            this.admob_native = admob_native;
        }

        public String getAdmob_banner() {
            return admob_banner;
        }

        public void setAdmob_banner(String admob_banner) {
            this.admob_banner = admob_banner;
        }

        public String getAdmob_inter() {
            return admob_inter;
        }

        public void setAdmob_inter(String admob_inter) {
            this.admob_inter = admob_inter;
        }

        public String getAdmob_appid() {
            return admob_appid;
        }

        public void setAdmob_appid(String admob_appid) {
            this.admob_appid = admob_appid;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public String getMore_app() {
            return more_app;
        }

        public void setMore_app(String more_app) {
            this.more_app = more_app;
        }
    }

    /**
     * One fetched app entry. fetchStartApps sets random_rate in the range [4.0, 5.0).
     */
    public static class AdDataStart {
        /**
         * These start empty rather than null, so their getters return "" until a setter changes
         * them.
         */
        String app_name = "", package_name = "", app_icon = "";
        String privacy_policy;
        String more_app;
        int livenow;
        /**
         * Not part of the reply; fetchStartApps makes it up for each entry.
         */
        float random_rate;

        public float getRandom_rate() {
            return random_rate;
        }

        public void setRandom_rate(float random_rate) {
            this.random_rate = random_rate;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public String getMore_app() {
            return more_app;
        }

        public void setMore_app(String more_app) {
            this.more_app = more_app;
        }

        public int getLivenow() {
            return livenow;
        }

        public void setLivenow(int livenow) {
            this.livenow = livenow;
        }
    }

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    public static MyApplication instance = null;
    public static final String TAG = MyApplication.class.getSimpleName();
    private RequestQueue mRequestQueue;
    /**
     * Application context published in onCreate so code without a Context can reach it.
     */
    public static Context context = null;

    /**
     * Created once in onCreate with the application context.
     */
    public static DatabaseHelper databaseHelper = null;

    /**
     * Synchronized only around the read; it creates nothing.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Created on the first call with the application context, then reused by every later call.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so every queued request carries a tag it can be
        // cancelled by.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in the secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);

        instance = this;
        MyApplication.context = getApplicationContext();

        databaseHelper = new DatabaseHelper(getApplicationContext());

        // All four families point to the same asset, so every default typeface renders with that
        // one font.
        CommonClass.setDefaultFont(this, "DEFAULT", "fonts/MyFont.ttf");
        CommonClass.setDefaultFont(this, "MONOSPACE", "fonts/MyFont.ttf");
        CommonClass.setDefaultFont(this, "SERIF", "fonts/MyFont.ttf");
        CommonClass.setDefaultFont(this, "SANS_SERIF", "fonts/MyFont.ttf");

        // The class registers itself, but every lifecycle callback below has an empty body.
        registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * Posts this app's package name and refills arrAdDataStart with one AdDataStart per element
     * of "data".
     * onStartAdLoaded fires only when success is 1; other values call onStartAdError.
     */
    public void fetchStartApps() {
        RequestParams requestParams = new RequestParams();
        // The app's own package name is sent as the "packagename" form field.
        requestParams.put("packagename", getApplicationContext().getPackageName());
        client_start.post("https://api.example/localads/getalladsnew.php", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    success = response.getInt("success");

                    if (success == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Cleared only after "success" is 1 and "data" parsed as an array, so a
                        // reply without "data" keeps the previous list. A JSONException inside the
                        // loop instead leaves the list partly rebuilt.
                        arrAdDataStart.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject response_data = jsonArray.getJSONObject(i);


                            double min = 4.0;
                            double max = 5.0;

                            Random r = new Random();
                            // A uniform value from 4.0 up to, but not including, 5.0; for example,
                            // nextDouble() = 0.37 gives 4.0 + 1.0 × 0.37 = 4.37.
                            double d = min + (max - min) * r.nextDouble();


                            // getString throws JSONException when a key is missing, which ends the
                            // loop and reports an error.
                            String app_name = response_data.getString("app_name");
                            String package_name = response_data.getString("package_name");
                            String app_icon = response_data.getString("app_icon");


                            AdDataStart objAdData = new AdDataStart();
                            objAdData.setApp_name(app_name);
                            objAdData.setPackage_name(package_name);
                            objAdData.setApp_icon(app_icon);
                            objAdData.setRandom_rate((float) d);

                            arrAdDataStart.add(objAdData);


                        }

                        // The listener hears onStartAdLoaded only once, after every entry has been
                        // added.
                        if (startAdListener != null) {
                            startAdListener.onStartAdLoaded();
                        }


                    } else if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e("Response : ", res);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

            // An error is reported on every retry, so a listener can hear onStartAdError before a
            // later attempt succeeds and calls onStartAdLoaded.
            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }

            // Reached when the request fails and the error body parsed as JSON; it is reported the
            // same way as the string-body failure.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }

            }
        });
    }

    /**
     * Callback for fetchStartApps: loaded after a successful rebuild, error for every failure,
     * retry or bad reply.
     */
    public interface StartAdListener {
        void onStartAdLoaded();

        void onStartAdError();
    }

    public interface StartAdListener3App {
        void onStartAdLoaded3App();

        void onStartAdError3App();
    }

    /**
     * Only one listener is kept; each call to setStartAdListener replaces the previous one.
     */
    private StartAdListener startAdListener;

    private StartAdListener3App adListener3App;

    /**
     * Each call stores the listener and immediately starts a new request. Passing null still
     * fetches and refills the list, but notifies no one.
     */
    public void setStartAdListener(StartAdListener listener) {

        this.startAdListener = listener;
        fetchStartApps();

    }

    /**
     * Only stores the listener; unlike setStartAdListener it starts no request.
     */
    public void setStartAdListener3App(StartAdListener3App listener) {
        this.adListener3App = listener;
    }

}
