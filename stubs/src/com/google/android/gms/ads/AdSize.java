// Stand-in for the Google Mobile Ads SDK, which is not served: an ad never fills (see README.md).
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
