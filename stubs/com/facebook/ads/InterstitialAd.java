// Stand-in for the Facebook Audience Network SDK's interstitial (the SDK is not served here): it
// answers every load as an offline device does, through the listener's failure callback on the
// main looper, and keeps the listener, so a test can answer a load as served. show() only marks a
// loaded ad as shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    final String placementId;
    InterstitialAdListener listener;
    boolean loaded;
    boolean shown;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NETWORK_ERROR));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (loaded)
            shown = true;
        return shown;
    }

    /**
     * Empty here; the SDK's destroy releases the interstitial.
     */
    @Override
    public void destroy() {
    }
}
