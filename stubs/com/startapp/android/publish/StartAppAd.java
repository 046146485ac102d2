// Stand-in for the StartApp SDK's interstitial (the SDK is not served here): it answers every load
// as an offline device does, through the listener's failure callback on the main looper. The last
// one made is kept with its listener, so a test can answer its load as served.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd extends Ad {
    /**
     * Not in the SDK: lets a test reach an ad made elsewhere.
     */
    static StartAppAd last;
    AdEventListener listener;

    public StartAppAd(Context context) {
        last = this;
    }

    public void loadAd(AdEventListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean showAd() {
        return show();
    }
}
