// Stand-in for the Google Mobile Ads SDK, which is not served: an ad never fills (see README.md).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL), as offline, unless a test's own call to
 * setFillForTests(true) makes it fill: then it reports onAdLoaded, and show() reports the
 * impression and then the close.
 */
public class InterstitialAd {
    private static boolean fill;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static void setFillForTests(boolean fill) {
        InterstitialAd.fill = fill;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        main.post(() -> {
            loaded = fill;
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            main.post(() -> {
                listener.onAdImpression();
                listener.onAdClosed();
            });
        }
    }
}
