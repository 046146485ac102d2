/*
 * Builds a 50-dp-high AdView for banners and places it in the shared layout. That layout is
 * revealed only from the SDK's loaded callback. The interstitial shows itself full screen from its
 * own loaded callback, so callers never hold or show it. Once terminate has destroyed the banner
 * view and cleared the base listener, a later error of this adapter no longer reaches Mediation.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.valbeto.advertisement.mediation.Adv;
import com.valbeto.advertisement.mediation.AdvInt;

/**
 * Facebook Audience Network banner and interstitial for the mediation layer, both for the
 * placement id in key. A failed load of either kind is reported to the base class through
 * BannerAdLoadFailed.
 */
public class FacebookNetwork extends Adv implements AdvInt {

    Activity act;
    String key;
    AdView adView;
    InterstitialAd interstitial;

    LinearLayout advLayout;

    /**
     * accountKey is passed only to the base constructor; this class never reads it.
     */
    public FacebookNetwork(Activity act, String key, String accountKey, LinearLayout advLayout) {
        super(act, key, accountKey, advLayout);
        this.act = act;
        this.key = key;
        this.advLayout = advLayout;
    }

    @Override
    public void loadBannerAdd() {
        // BANNER_HEIGHT_50 fixes the height at 50 dp and lets the width follow the layout.
        adView = new AdView(act, key, AdSize.BANNER_HEIGHT_50);
        // The view goes into the layout before the request is sent. The layout is made visible
        // only when an ad arrives.
        advLayout.addView(adView);
        // The listener is set before loadAd, so no callback of this request can arrive unheard.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adView != null && advLayout != null) {
                    advLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    @Override
    public void loadInterstitialAdd() {
        // Each call replaces the field with a new ad, so interstitial always refers to the latest
        // request.
        interstitial = new InterstitialAd(act, key);
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only if it reports that it has loaded.
                if (interstitial != null && interstitial.isAdLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });
        // The call only requests the ad; display happens in onAdLoaded, and nothing is shown if
        // the load fails.
        interstitial.loadAd();
    }

    @Override
    public void terminate() {
        // adView is null until a banner has been requested.
        if (adView != null) {
            adView.destroy();
        }
        // Clears the failure listener, so an error the destroyed view still reports goes nowhere.
        super.terminate();
    }
}
