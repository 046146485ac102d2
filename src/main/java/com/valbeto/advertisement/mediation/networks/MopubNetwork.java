/*
 * Uses appCode as the ad unit id for both the banner and the interstitial, so one entry's key
 * serves both kinds. The banner is a MoPubView added to the shared layout before loading, and only
 * its loaded callback makes the layout visible. The interstitial shows itself from its loaded
 * callback. terminate destroys the banner view, if there is one, and then lets the base class drop
 * its listener, so a later failure of a replaced adapter does not move Mediation on again.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.valbeto.advertisement.mediation.Adv;
import com.valbeto.advertisement.mediation.AdvInt;

/**
 * MoPub banner and interstitial for the mediation layer. A failed load of either kind is reported
 * to the base class through BannerAdLoadFailed.
 */
public class MopubNetwork extends Adv implements AdvInt {

    Activity act;
    String appCode;
    MoPubView adView;
    MoPubInterstitial interstitial;

    LinearLayout advLayout;

    /**
     * Takes no account key, so it uses Adv's three-argument constructor.
     */
    public MopubNetwork(Activity act, String appCode, LinearLayout advLayout) {
        super(act, appCode, advLayout);
        this.act = act;
        this.advLayout = advLayout;
        this.appCode = appCode;
    }

    @Override
    public void loadBannerAdd() {
        adView = new MoPubView(act);
        // The unit id must be set before loadAd, which uses it to pick what to request.
        adView.setAdUnitId(appCode);
        // The view goes into the layout before the request is sent. The layout is made visible
        // only when an ad arrives.
        advLayout.addView(adView);
        // The listener is set before loadAd, so no callback of this request can be missed.
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                if (adView != null && advLayout != null) {
                    advLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                BannerAdLoadFailed();
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
        adView.loadAd();
    }

    @Override
    public void loadInterstitialAdd() {
        // The same appCode serves as the interstitial unit, so the entry's key must be valid for
        // both kinds.
        interstitial = new MoPubInterstitial(act, appCode);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                // The ad is shown only if it reports that it is ready.
                if (ad.isReady()) {
                    ad.show();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                BannerAdLoadFailed();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
            }
        });
        // load only sends the request; the ad shows itself from onInterstitialLoaded once it is
        // ready.
        interstitial.load();
    }

    @Override
    public void terminate() {
        // adView is null until a banner has been requested.
        if (adView != null) {
            adView.destroy();
        }
        // Dropping the listener after destroy means a late onBannerFailed from this view goes
        // nowhere.
        super.terminate();
    }
}
