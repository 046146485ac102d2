// Stand-in for the AdMob SDK's AdSize (the SDK is not served here): a width and height in dp, -1
// for the full width and -2 for an automatic height.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
