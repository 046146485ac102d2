/*
 * Base for each network adapter. Subclasses keep their own SDK objects and call BannerAdLoadFailed
 * whenever a load fails. That call forwards to the single listener set through
 * addOnBannerAdLoadFailed. A second add replaces the first listener, and terminate clears it.
 */
package com.valbeto.advertisement.mediation;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Base of the ad networks. A network reports a failed load through BannerAdLoadFailed, which tells
 * the listener that Mediation added, until the ad is terminated.
 */
public abstract class Adv {
    protected LinearLayout linearLayout;
    protected long bannerKey;
    protected long interstitialKey;
    onBannerAdLoadFailed onBannerAdLoadFailed;

    /**
     * The base keeps only the layout; subclasses store the activity and their key in their own
     * fields.
     */
    public Adv(Activity act, String appCode, LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public Adv(Activity act, String appCode, String accountKey, LinearLayout linearLayout) {
        this(act, appCode, linearLayout);
    }

    public abstract void loadBannerAdd();

    public abstract void loadInterstitialAdd();

    /**
     * A terminated ad no longer reports failures, so a late answer of an ad that Mediation has
     * replaced does not move it on again.
     */
    public void terminate() {
        onBannerAdLoadFailed = null;
    }

    /**
     * Only one listener is held, so this call replaces any earlier one.
     */
    public void addOnBannerAdLoadFailed(onBannerAdLoadFailed onBannerAdLoadFailed) {
        this.onBannerAdLoadFailed = onBannerAdLoadFailed;
    }

    public void BannerAdLoadFailed() {
        if (onBannerAdLoadFailed != null)
            onBannerAdLoadFailed.loadFailed();
    }
}
