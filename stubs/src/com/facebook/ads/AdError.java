// Stand-in for the Audience Network SDK, which is not served: an ad never fills (see README.md).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
