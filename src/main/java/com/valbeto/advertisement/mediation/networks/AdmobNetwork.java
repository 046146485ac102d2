/*
 * Connects Google Mobile Ads banners and interstitials, both requested against the single ad unit
 * id passed in as appCode. The loadBannerAdd and loadInterstitialAdd overrides are the entry
 * points. The banner listener makes the supplied LinearLayout visible once an ad arrives, and the
 * interstitial listener shows its ad as soon as it loads. Load failures from either go to the
 * inherited BannerAdLoadFailed. getAdvInterstitial starts loading an interstitial and returns it,
 * leaving display to the caller. terminate destroys any banner view before calling the superclass.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valbeto.advertisement.mediation.Adv;
import com.valbeto.advertisement.mediation.AdvInt;

public class AdmobNetwork extends Adv implements AdvInt {

    Activity act;
    String appCode;
    /**
     * Created only by loadBanner, so it stays null until a banner is requested; terminate depends
     * on that null check.
     */
    AdView adView;
    /**
     * Overwritten by every loadInterstitial and getAdvInterstitial call; the loadInterstitial
     * listener reads this field rather than its own ad, so it acts on the newest instance.
     */
    InterstitialAd interstitial;

    LinearLayout advLayout;

    public AdmobNetwork(Activity act, String appCode, LinearLayout advLayout) {
        super(act, appCode, advLayout);
        this.act = act;
        this.advLayout = advLayout;
        this.appCode = appCode;
    }

    private void loadBanner() {

        adView = new AdView(act);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(appCode);
        // The view joins the layout before any ad exists; the layout is only made visible later,
        // in onAdLoaded.
        advLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("359585044969522")
                .addTestDevice("128fdb0784232375")
                .addTestDevice("357513068111567")
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The failure is passed to the inherited handler, and no retry happens here.
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                // Visibility changes only after an ad has arrived, so a failed request leaves the
                // container as it was.
                if (adView != null && advLayout != null) {
                    advLayout.setVisibility(View.VISIBLE);
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        adView.setAdSize(AdSize.SMART_BANNER);
        adView.loadAd(adRequest);
    }

    public void loadInterstitial() {
        interstitial = new InterstitialAd(act);
        interstitial.setAdUnitId(appCode);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("359585044969522")
                .addTestDevice("128fdb0784232375")
                .build();

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Interstitial failures reach the same inherited handler as banner failures.
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                if (interstitial != null) {
                    // The ad is shown as soon as it loads, and isLoaded keeps show from being
                    // called on an ad that is not ready.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        interstitial.loadAd(adRequest);
    }

    /**
     * Unlike loadInterstitial, this listener neither shows the ad nor reports failures, so the
     * caller must check isLoaded and call show itself.
     */
    public InterstitialAd getAdvInterstitial() {
        interstitial = new InterstitialAd(act);
        interstitial.setAdUnitId(appCode);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("359585044969522")
                .addTestDevice("128fdb0784232375")
                .build();

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        interstitial.loadAd(adRequest);
        // Returned right after loadAd starts, so loading may still be in progress.
        return interstitial;
    }

    @Override
    public void loadBannerAdd() {
        loadBanner();
    }

    @Override
    public void loadInterstitialAdd() {
        loadInterstitial();
    }

    @Override
    public void terminate() {
        // Null when no banner was ever loaded.
        if (adView != null) {
            adView.destroy();
        }
        super.terminate();
    }
}
