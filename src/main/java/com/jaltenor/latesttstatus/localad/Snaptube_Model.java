/*
 * Holds one record of remote ad settings as plain public strings. SplashScreen's fetch reads each
 * record of the server's data array with JSONObject.getString and copies every key into the field
 * of the same name through its setter, then appends the model to a shared static list. The
 * check_ad_* fields carry per-screen switches, and the admob_* and fb_* fields carry unit and
 * placement ids for the two ad networks. Nothing validates or converts the values, and on a model
 * built by hand the fields stay null until set.
 */
package com.jaltenor.latesttstatus.localad;

public class Snaptube_Model {

    /**
     * check_gamezop_btn and gamezop_url are filled from the response like the rest, but nothing in
     * the app reads them.
     */
    public String check_gamezop_btn;
    public String gamezop_url;

    /**
     * Each getter and setter only reads or writes the public field of the same name, so a setter
     * call and a direct field write are interchangeable; SplashScreen writes through the setters
     * but reads the fields directly.
     */
    public String getCheck_ad_download_banner() {
        return check_ad_download_banner;
    }

    public void setCheck_ad_download_banner(String check_ad_download_banner) {
        this.check_ad_download_banner = check_ad_download_banner;
    }

    /**
     * When a model is built by the splash fetch, all 23 fields hold strings: getString throws on a
     * missing key before the model is created, so a record lacking any key never yields a partly
     * filled model.
     */
    public String check_ad_download_banner;

    public String getCheck_ad_actwatch_banner() {
        return check_ad_actwatch_banner;
    }

    public void setCheck_ad_actwatch_banner(String check_ad_actwatch_banner) {
        this.check_ad_actwatch_banner = check_ad_actwatch_banner;
    }

    public String check_ad_actwatch_banner;

    public String getAdmob_bannerid() {
        return admob_bannerid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public String admob_bannerid;
    /**
     * Chooses the splash ad. SplashScreen compares the first stored record's value ignoring case,
     * so "AdMob" picks the AdMob interstitial and "FB" the Facebook one, while "off" or any other
     * text skips the ad and opens Start_Activity.
     */
    public String check_ad_splash;

    public String getCheck_ad_banner() {
        return check_ad_banner;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public String check_ad_banner;

    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_interid() {
        return admob_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public String getAdmob_nativeid() {
        return admob_nativeid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    public String admob_appid;
    /**
     * admob_interid is the unit id the splash passes to setAdUnitId before loading its AdMob
     * interstitial.
     */
    public String admob_interid;
    public String admob_nativeid;

    public String getCheck_ad_native() {
        return check_ad_native;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public String check_ad_native;


    public String getCheck_ad_splash() {
        return check_ad_splash;
    }

    public void setCheck_ad_splash(String check_ad_splash) {
        this.check_ad_splash = check_ad_splash;
    }

    public String getCheck_ad_start_inter() {
        return check_ad_start_inter;
    }

    public void setCheck_ad_start_inter(String check_ad_start_inter) {
        this.check_ad_start_inter = check_ad_start_inter;
    }

    public String getCheck_ad_main_inter() {
        return check_ad_main_inter;
    }

    public void setCheck_ad_main_inter(String check_ad_main_inter) {
        this.check_ad_main_inter = check_ad_main_inter;
    }

    public String getCheck_ad_statusvideo_inter() {
        return check_ad_statusvideo_inter;
    }

    public void setCheck_ad_statusvideo_inter(String check_ad_statusvideo_inter) {
        this.check_ad_statusvideo_inter = check_ad_statusvideo_inter;
    }

    public String getCheck_ad_actctgory_inter() {
        return check_ad_actctgory_inter;
    }

    public void setCheck_ad_actctgory_inter(String check_ad_actctgory_inter) {
        this.check_ad_actctgory_inter = check_ad_actctgory_inter;
    }

    public String getCheck_ad_actvideo_inter() {
        return check_ad_actvideo_inter;
    }

    public void setCheck_ad_actvideo_inter(String check_ad_actvideo_inter) {
        this.check_ad_actvideo_inter = check_ad_actvideo_inter;
    }

    public String getCheck_ad_fragment_category() {
        return check_ad_fragment_category;
    }

    public void setCheck_ad_fragment_category(String check_ad_fragment_category) {
        this.check_ad_fragment_category = check_ad_fragment_category;
    }

    /**
     * Like the other check_ad_* switches, these are stored verbatim; of the switches, SplashScreen
     * itself reads only check_ad_splash.
     */
    public String check_ad_start_inter;
    public String check_ad_main_inter;
    public String check_ad_statusvideo_inter;
    public String check_ad_actctgory_inter;
    public String check_ad_actvideo_inter;
    public String check_ad_fragment_category;

    public String getCheck_ad_adviewexit_inter() {
        return check_ad_adviewexit_inter;
    }

    public void setCheck_ad_adviewexit_inter(String check_ad_adviewexit_inter) {
        this.check_ad_adviewexit_inter = check_ad_adviewexit_inter;
    }

    public String check_ad_adviewexit_inter;

    public String getFb_splash_inter_id() {
        return fb_splash_inter_id;
    }

    public void setFb_splash_inter_id(String fb_splash_inter_id) {
        this.fb_splash_inter_id = fb_splash_inter_id;
    }

    public String getFb_inter() {
        return fb_inter;
    }

    public void setFb_inter(String fb_inter) {
        this.fb_inter = fb_inter;
    }

    public String getFb_native() {
        return fb_native;
    }

    public void setFb_native(String fb_native) {
        this.fb_native = fb_native;
    }

    public String getFb_native_banner() {
        return fb_native_banner;
    }

    public void setFb_native_banner(String fb_native_banner) {
        this.fb_native_banner = fb_native_banner;
    }

    public String getFb_banner() {
        return fb_banner;
    }

    public void setFb_banner(String fb_banner) {
        this.fb_banner = fb_banner;
    }

    public String fb_splash_inter_id;
    /**
     * fb_inter is the placement id SplashScreen hands to the Facebook InterstitialAd constructor
     * for the splash ad.
     */
    public String fb_inter;
    public String fb_native;
    public String fb_native_banner;
    public String fb_banner;

    public String getCheck_gamezop_btn() {
        return check_gamezop_btn;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }

    public String getGamezop_url() {
        return gamezop_url;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }
}
