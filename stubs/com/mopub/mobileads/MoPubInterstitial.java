// Stand-in for the MoPub SDK's interstitial (the SDK is not served here): it answers every load as
// an offline device does, through the listener's failure callback on the main looper, and keeps
// the listener, so a test can answer a load as served. show() only marks a ready ad as shown.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    final String adUnitId;
    InterstitialAdListener listener;
    boolean ready;
    boolean shown;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialFailed(this, MoPubErrorCode.NO_CONNECTION));
    }

    /**
     * Only a test sets ready; the SDK sets it once a load succeeds.
     */
    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (ready)
            shown = true;
        return shown;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
