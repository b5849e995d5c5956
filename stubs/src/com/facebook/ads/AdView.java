// Stand-in for the Audience Network SDK, which is not served: an ad never fills (see README.md).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No listener is set on a banner, so its failed load shows nothing. */
    public void loadAd() {
    }
}
