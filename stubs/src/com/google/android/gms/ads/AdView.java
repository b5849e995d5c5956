// Stand-in for the Google Mobile Ads SDK, which is not served: an ad never fills (see README.md).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No listener is set on a banner, so its failed load shows nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
