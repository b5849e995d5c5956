/*
 * Holds app-wide ad settings as public static mutable fields: an AdMob on/off flag, a fetch-IDs
 * flag, the app and ad unit IDs, and a privacy policy address.
 */
package com.jaltenor.latesttstatus.localad;

public class Ziontech_Const {

    public static boolean isActive_adMob         = true;

    public static boolean ADMOB_FETCH_IDS        = false;

    /**
     * The IDs start empty; since they are public, static and not final, any code can reassign them
     * at runtime.
     */
    public static String ADMOB_APP_ID            = "";
    public static String ADMOB_BANNER_AD         = "";
    public static String ADMOB_INTER_AD          = "";
    public static String ADMOB_NATIVE_AD         = "";

    public static String PRIVACY_POLICY          = "http:\\/\\/policy-host.example\\/privacy_policy.htm";
}
