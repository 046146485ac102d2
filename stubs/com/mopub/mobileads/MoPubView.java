// Stand-in for the MoPub SDK's banner view (the SDK is not served here): a plain View that answers
// every load as an offline device does, through the listener's failure callback on the main
// looper. The listener is kept, so a test can answer a load as served.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MoPubView extends View {
    String adUnitId;
    BannerAdListener listener;
    boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed)
                listener.onBannerFailed(this, MoPubErrorCode.NO_CONNECTION);
        });
    }

    /**
     * Only sets the flag that silences a pending failure; the SDK's destroy also tears down the
     * view.
     */
    public void destroy() {
        destroyed = true;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
