// Stand-in for the Audience Network SDK, which is not served: an ad never fills (see README.md).
package com.facebook.ads;

public interface Ad {
}
