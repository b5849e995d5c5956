// Stand-in for the native ad templates that go with the Google Mobile Ads SDK, not served (see README.md).
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
