// Stand-in for the Facebook Audience Network SDK's AdSize (the SDK is not served here): a height
// in dp on the full width.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
