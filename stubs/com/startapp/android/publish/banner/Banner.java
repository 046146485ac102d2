// Stand-in for the StartApp SDK's banner (the SDK is not served here): a plain View that loads once
// it is attached to a window, and answers as an offline device does, through the listener's
// failure callback on the main looper. The listener is kept, so a test can answer as served.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * First window attach posts one failure callback to the main looper; success is never reported.
 */
public class Banner extends View {
    final BannerListener listener;
    boolean requested;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!requested) {
            requested = true;
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
    }
}
