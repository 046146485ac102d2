// Stand-in for the InMobi SDK's entry point (the SDK is not served here): offline there is nothing
// to set up.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    /**
     * Empty; the SDK initialises itself with the account id here.
     */
    public static void init(Context context, String accountId) {
    }
}
