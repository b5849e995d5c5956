/*
 * Wraps one private SharedPreferences file to store and read ad unit strings in three groups of
 * nine numbered slots, plus a login flag and two read-only credential entries. The constructor
 * opens the store and keeps a single Editor. Each setter writes one key through that editor and
 * commits at once, and each getter reads straight from the store. String getters return an empty
 * string when nothing is stored, and the login flag reads false. clearSession wipes every key in
 * the file, ad slots included.
 */
package com.jaltenor.latesttstatus.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtils {

    private SharedPreferences sp;
    /**
     * One editor shared by every setter; each put is committed immediately, so no change waits on
     * a later call.
     */
    private SharedPreferences.Editor editor;
    /**
     * Name of the preferences file, not a log tag; changing it leaves every stored value
     * unreachable.
     */
    private String TAG = "ad";
    private String IsLoginDone = "islogindone";
    /**
     * Keys for user name and password; this class only reads them and has no setter for either.
     */
    private String UserName = "userName";
    private String Password = "password";
    /**
     * Keys for the first group of nine ad slots; each key string equals its field name, so a
     * slot's getter and setter share one entry.
     */
    private String fb_Full1 = "fb_Full1";
    private String fb_Full2 = "fb_Full2";
    private String fb_Full3 = "fb_Full3";
    private String fb_Full4 = "fb_Full4";
    private String fb_Full5 = "fb_Full5";
    private String fb_Full6 = "fb_Full6";
    private String fb_Full7 = "fb_Full7";
    private String fb_Full8 = "fb_Full8";
    private String fb_Full9 = "fb_Full9";

    /**
     * Second group of nine slot keys, same naming rule.
     */
    private String fb_Native1 = "fb_Native1";
    private String fb_Native2 = "fb_Native2";
    private String fb_Native3 = "fb_Native3";
    private String fb_Native4 = "fb_Native4";
    private String fb_Native5 = "fb_Native5";
    private String fb_Native6 = "fb_Native6";
    private String fb_Native7 = "fb_Native7";
    private String fb_Native8 = "fb_Native8";
    private String fb_Native9 = "fb_Native9";

    /**
     * Third group of nine slot keys, same naming rule.
     */
    private String fb_banner1 = "fb_banner1";
    private String fb_banner2 = "fb_banner2";
    private String fb_banner3 = "fb_banner3";
    private String fb_banner4 = "fb_banner4";
    private String fb_banner5 = "fb_banner5";
    private String fb_banner6 = "fb_banner6";
    private String fb_banner7 = "fb_banner7";
    private String fb_banner8 = "fb_banner8";
    private String fb_banner9 = "fb_banner9";

    /**
     * Every instance opened in this app with the same file name shares one backing store, so a
     * write through one PreUtils is seen by another's getters.
     */
    public PreUtils(Context context) {
        sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = sp.edit();
    }
    /**
     * Returns an empty string when the slot was never set or has been cleared.
     */
    public String getFb_Full1() {
        return sp.getString(fb_Full1, "");
    }

    /**
     * commit() writes synchronously on the calling thread before returning; passing null removes
     * the key, after which the getter returns an empty string.
     */
    public void setFb_Full1(String full) {
        editor.putString(fb_Full1, full).commit();
    }

    public String getFb_Native1() {
        return sp.getString(fb_Native1,"");
    }
    public void setFb_Native1(String full) {
        editor.putString(fb_Native1, full).commit();
    }

    public String getFb_banner1() {
        return sp.getString(fb_banner1, "");
    }
    public void setFb_banner1(String full) {
        editor.putString(fb_banner1, full).commit();
    }

    /**
     * Slots 2 to 9 below repeat the slot 1 pattern, each getter and setter pair touching only its
     * own key.
     */
    public String getFb_Full2() {
        return sp.getString(fb_Full2, "");
    }
    public void setFb_Full2(String full) {
        editor.putString(fb_Full2, full).commit();
    }

    public String getFb_Native2() {
        return sp.getString(fb_Native2,"");
    }
    public void setFb_Native2(String full) {
        editor.putString(fb_Native2, full).commit();
    }

    public String getFb_banner2() {
        return sp.getString(fb_banner2, "");
    }
    public void setFb_banner2(String full) {
        editor.putString(fb_banner2, full).commit();
    }

    public String getFb_Full3() {
        return sp.getString(fb_Full3, "");
    }
    public void setFb_Full3(String full) {
        editor.putString(fb_Full3, full).commit();
    }

    public String getFb_Native3() {
        return sp.getString(fb_Native3,"");
    }
    public void setFb_Native3(String full) {
        editor.putString(fb_Native3, full).commit();
    }

    public String getFb_banner3() {
        return sp.getString(fb_banner3, "");
    }
    public void setFb_banner3(String full) {
        editor.putString(fb_banner3, full).commit();
    }

    public String getFb_Full4() {
        return sp.getString(fb_Full4, "");
    }
    public void setFb_Full4(String full) {
        editor.putString(fb_Full4, full).commit();
    }

    public String getFb_Native4() {
        return sp.getString(fb_Native4,"");
    }
    public void setFb_Native4(String full) {
        editor.putString(fb_Native4, full).commit();
    }

    public String getFb_banner4() {
        return sp.getString(fb_banner4, "");
    }
    public void setFb_banner4(String full) {
        editor.putString(fb_banner4, full).commit();
    }

    public String getFb_Full5() {
        return sp.getString(fb_Full5, "");
    }
    public void setFb_Full5(String full) {
        editor.putString(fb_Full5, full).commit();
    }

    public String getFb_Native5() {
        return sp.getString(fb_Native5,"");
    }
    public void setFb_Native5(String full) {
        editor.putString(fb_Native5, full).commit();
    }

    public String getFb_banner5() {
        return sp.getString(fb_banner5, "");
    }
    public void setFb_banner5(String full) {
        editor.putString(fb_banner5, full).commit();
    }

    public String getFb_Full6() {
        return sp.getString(fb_Full6, "");
    }
    public void setFb_Full6(String full) {
        editor.putString(fb_Full6, full).commit();
    }

    public String getFb_Native6() {
        return sp.getString(fb_Native6,"");
    }
    public void setFb_Native6(String full) {
        editor.putString(fb_Native6, full).commit();
    }

    public String getFb_banner6() {
        return sp.getString(fb_banner6, "");
    }
    public void setFb_banner6(String full) {
        editor.putString(fb_banner6, full).commit();
    }

    public String getFb_Full7() {
        return sp.getString(fb_Full7, "");
    }
    public void setFb_Full7(String full) {
        editor.putString(fb_Full7, full).commit();
    }

    public String getFb_Native7() {
        return sp.getString(fb_Native7,"");
    }
    public void setFb_Native7(String full) {
        editor.putString(fb_Native7, full).commit();
    }

    public String getFb_banner7() {
        return sp.getString(fb_banner7, "");
    }
    public void setFb_banner7(String full) {
        editor.putString(fb_banner7, full).commit();
    }

    public String getFb_Full8() {
        return sp.getString(fb_Full8, "");
    }
    public void setFb_Full8(String full) {
        editor.putString(fb_Full8, full).commit();
    }

    public String getFb_Native8() {
        return sp.getString(fb_Native8,"");
    }
    public void setFb_Native8(String full) {
        editor.putString(fb_Native8, full).commit();
    }

    public String getFb_banner8() {
        return sp.getString(fb_banner8, "");
    }
    public void setFb_banner8(String full) {
        editor.putString(fb_banner8, full).commit();
    }

    /**
     * Slot 9 is the last of each group; a tenth slot needs a new key field plus its own getter and
     * setter.
     */
    public String getFb_Full9() {
        return sp.getString(fb_Full9, "");
    }
    public void setFb_Full9(String full) {
        editor.putString(fb_Full9, full).commit();
    }

    public String getFb_Native9() {
        return sp.getString(fb_Native9,"");
    }
    public void setFb_Native9(String full) {
        editor.putString(fb_Native9, full).commit();
    }

    public String getFb_banner9() {
        return sp.getString(fb_banner9, "");
    }
    public void setFb_banner9(String full) {
        editor.putString(fb_banner9, full).commit();
    }

    /**
     * getBoolean yields a primitive that is boxed, so the result is never null; it reads false
     * until setIsLoginDone(true) has been committed.
     */
    public Boolean getIsLoginDone() {
        return sp.getBoolean(IsLoginDone, false);
    }

    public void setIsLoginDone(boolean done) {
        editor.putBoolean(IsLoginDone, done).commit();
    }

    /**
     * Clears the whole file, not just login data: all ad slots read empty and the flag reads false
     * afterwards.
     */
    public void clearSession() {
        editor.clear().commit();
    }

    /**
     * This class never writes the userName key, so unless other code writes it to this file, the
     * fixed default string is returned.
     */
    public String getUserName() {
        return sp.getString(UserName, "aWtyYW1AZ21haWwuY29t");
    }


    /**
     * As with the user name, the fixed default is returned unless other code writes the password
     * key to this file.
     */
    public String getPassword() {
        return sp.getString(Password, "MTIzNDU2");

    }

}
