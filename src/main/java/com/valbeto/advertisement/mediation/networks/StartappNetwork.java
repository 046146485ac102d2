/*
 * Connects StartApp ads. The SDK is initialised in the constructor with the account key and app
 * code. The banner listener shows advLayout when an ad view arrives and reports failures through
 * the inherited BannerAdLoadFailed. The interstitial path loads a StartAppAd, shows the received
 * ad from its callback and reports failures the same way.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;
import com.valbeto.advertisement.mediation.Adv;

public class StartappNetwork extends Adv {
    Activity act;

    String appCodeBanner;
    String accountKey;

    LinearLayout advLayout;

    public StartappNetwork(Activity act, String appCode, String accountKey, LinearLayout advLayout) {
        super(act, appCode, accountKey, advLayout);

        this.act = act;
        this.advLayout = advLayout;
        this.appCodeBanner = appCode;
        this.accountKey = accountKey;

        // Running this in the constructor readies the SDK before either load method can run.
        StartAppSDK.init(act, accountKey, appCode, true);
    }

    @Override
    public void loadBannerAdd() {
        Banner startAppBanner = new Banner(act, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                // The layout is shown only when an ad view actually arrives.
                if (view != null && advLayout != null) {
                    advLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // The failure goes to the inherited handler.
                BannerAdLoadFailed();
            }

            @Override
            public void onClick(View view) {

            }
        });

        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the banner centred horizontally at the bottom of its parent using RelativeLayout
        // rules.
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.addView(startAppBanner, bannerParameters);
    }

    @Override
    public void loadInterstitialAdd() {
        final StartAppAd startAppAd = new StartAppAd(act);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The loaded ad is shown from the callback as soon as it arrives.
                ad.show();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                BannerAdLoadFailed();
            }
        });
        startAppAd.showAd();
    }

    @Override
    public void terminate() {

    }
}
