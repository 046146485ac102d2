// Stand-in for the Facebook Audience Network SDK's Ad type (the SDK is not served here).
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
