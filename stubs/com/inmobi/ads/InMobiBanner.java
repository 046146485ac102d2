// Stand-in for the InMobi SDK's banner (the SDK is not served here): a plain View that answers
// every load as an offline device does, through the listener's failure callback on the main
// looper. The listener is kept, so a test can answer a load as served.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class InMobiBanner extends View {
    final long placementId;
    BannerAdListener listener;
    int refreshInterval;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored; the SDK reloads the banner at this interval in seconds.
     */
    public void setRefreshInterval(int seconds) {
        this.refreshInterval = seconds;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Network not reachable")));
    }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner ad);

        void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner ad);

        void onAdDismissed(InMobiBanner ad);

        void onAdInteraction(InMobiBanner ad, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner ad);

        void onAdRewardActionCompleted(InMobiBanner ad, Map<Object, Object> rewards);
    }
}
