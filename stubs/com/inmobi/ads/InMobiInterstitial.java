// Stand-in for the InMobi SDK's interstitial (the SDK is not served here): it answers every load
// as an offline device does, through the listener's failure callback on the main looper. The
// last one made is kept with its listener, so a test can answer its load as served. show() only
// marks a ready ad as shown.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class InMobiInterstitial {
    /**
     * Not in the SDK: lets a test reach an interstitial it did not make.
     */
    static InMobiInterstitial last;
    final long placementId;
    final InterstitialAdListener listener;
    boolean ready;
    boolean shown;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        last = this;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Network not reachable")));
    }

    /**
     * Set only by tests; the SDK answers true after a load.
     */
    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready)
            shown = true;
    }

    public interface InterstitialAdListener {
        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onUserLeftApplication(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
    }
}
