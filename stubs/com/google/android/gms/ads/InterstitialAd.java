// Stand-in for the AdMob SDK's interstitial (the SDK is not served here): it answers every load as
// an offline device does, through the listener's failure callback on the main looper, and keeps
// the listener, so a test can answer a load as served. show() only marks the ad as shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    String adUnitId;
    AdListener listener;
    boolean loaded;
    boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    /**
     * False until a test sets loaded; the SDK answers true once a load succeeds.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded)
            shown = true;
    }
}
