// Stand-in for the StartApp SDK's entry point (the SDK is not served here): offline there is
// nothing to set up.
package com.startapp.android.publish;

import android.app.Activity;

public final class StartAppSDK {
    /**
     * Empty; the SDK initialises itself with these ids.
     */
    public static void init(Activity activity, String accountId, String appId, boolean returnAds) {
    }
}
