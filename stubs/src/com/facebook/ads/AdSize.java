// Stand-in for the Audience Network SDK, which is not served: an ad never fills (see README.md).
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
