// Stand-in for the AdMob SDK's banner view (the SDK is not served here): a plain View that answers
// every load as an offline device does, through the listener's failure callback on the main
// looper. The listener is kept, so a test can answer a load as served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    AdSize adSize;
    String adUnitId;
    AdListener listener;
    boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed)
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }

    /**
     * Only sets the flag that silences a pending failure; the SDK's destroy releases the ad view.
     */
    public void destroy() {
        destroyed = true;
    }
}
