// Stand-in for the Facebook Audience Network SDK's banner view (the SDK is not served here): a
// plain View that answers every load as an offline device does, through the listener's failure
// callback on the main looper. The listener is kept, so a test can answer a load as served.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    final String placementId;
    final AdSize adSize;
    AdListener listener;
    boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed)
                listener.onError(this, AdError.NETWORK_ERROR);
        });
    }

    /**
     * Only sets the flag that silences a pending failure; the SDK's destroy also releases the ad.
     */
    @Override
    public void destroy() {
        destroyed = true;
    }
}
