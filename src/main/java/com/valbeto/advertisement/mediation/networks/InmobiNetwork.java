/*
 * Connects InMobi banners and interstitials behind the loadBannerAdd and loadInterstitialAdd
 * overrides. The constructor settles the account id and the two placement ids, and each loader
 * initialises the SDK with that account id before building its ad. The banner is sized to 320x50
 * dp, added to the inherited linearLayout and set to refresh. Its listener reveals the layout on
 * success. The interstitial shows itself once loaded. Load failures on both paths go to the
 * inherited BannerAdLoadFailed, and the other callbacks only log.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.valbeto.advertisement.mediation.Adv;

import java.util.Map;

public class InmobiNetwork extends Adv {


    Activity act;
    String inmobiKey;
    /**
     * Fallback account id, used when key is null or empty.
     */
    static String InmobiKeyDefault = "YOUR_INMOBI_ACCOUNT_ID";
    /**
     * Fallback placement ids, used only when key is null.
     */
    static long InmobiBannerKey = 1431186424368l;
    static long InmobiIntKey = 1433038376352l;
    int bannerHeight;

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public InmobiNetwork(Activity act, String key, Long bannerKey, Long interstitialKey, LinearLayout linearLayout) {
        super(act, key, linearLayout);

        this.act = act;
        // Without a key the built-in defaults are used
        this.inmobiKey = key != null ? (key.length() > 0 ? key : InmobiKeyDefault) : InmobiKeyDefault;
        // Placement ids depend on key being null, not on it being empty: an empty key gets the
        // default account id but still takes bannerKey and interstitialKey from the arguments.
        this.bannerKey = key != null ? bannerKey : InmobiBannerKey;
        this.interstitialKey = key != null ? interstitialKey : InmobiIntKey;
        this.linearLayout = linearLayout;
    }

    public void setAdverInterstitial() {
        // The SDK is initialised on every interstitial request, before the ad object is built.
        InMobiSdk.init(act.getApplicationContext(), inmobiKey);
        InMobiInterstitial.InterstitialAdListener listener = new InMobiInterstitial.InterstitialAdListener() {

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                Log.v("inmobi", "onAdDismissed");

            }

            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {
                Log.v("inmobi", "onAdDisplayed");

            }

            @Override
            public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> arg1) {
                Log.v("inmobi", "onAdInteraction");

            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus arg1) {

                // The failure goes to the inherited handler first, then the status message is
                // logged.
                BannerAdLoadFailed();
                Log.d("inmobi", arg1.getMessage());
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                // The ad is shown as soon as loading succeeds, and isReady guards against showing
                // one that cannot be displayed yet.
                if (ad.isReady()) {
                    ad.show();
                }
                Log.d("inmobi", "onAdLoadSucceeded");

            }

            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial ad,
                                                  Map<Object, Object> arg1) {
                Log.v("inmobi", "onAdRewardActionCompleted");

            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial ad) {
                Log.v("inmobi", "onUserLeftApplication");

            }
        };
        // A new instance is made on each call and kept only in this local, so the listener is the
        // only place it gets shown.
        InMobiInterstitial IMinter = new InMobiInterstitial(act.getBaseContext(),
                interstitialKey, listener);
        IMinter.load();
    }

    public void setAdverBanner() {
        // The SDK is initialised again before each banner, as on the interstitial path.
        InMobiSdk.init(act.getBaseContext(), inmobiKey);
        imbanner = new InMobiBanner(act.getApplicationContext(), bannerKey);
        // Converts the 320x50 dp banner to pixels, each rounded to the nearest pixel. At density
        // 2.0 this gives 640x100, at density 1.33 it gives 426x67.
        final float scale = act.getResources().getDisplayMetrics().density;
        int WIDTH_DP = 320;
        int pixels = (int) (WIDTH_DP * scale + 0.5f);
        int HEIGHT_DP = 50;
        int pixel = (int) (HEIGHT_DP * scale + 0.5f);
        imbanner.setLayoutParams(new ViewGroup.LayoutParams(pixels, pixel));
        imbanner.setListener(new InMobiBanner.BannerAdListener() {

            @Override
            public void onUserLeftApplication(InMobiBanner ad) {
                Log.v("inmobi", "onUserLeftApplication");

            }

            @Override
            public void onAdRewardActionCompleted(InMobiBanner ad,
                                                  Map<Object, Object> arg1) {
                Log.v("inmobi", "onAdRewardActionCompleted");

            }

            @Override
            public void onAdLoadSucceeded(InMobiBanner ad) {
                Log.v("inmobi", "onBannerRequestSucceeded");
                // The container becomes visible only after a banner has loaded.
                if (ad != null && linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus arg1) {
                Log.v("inmobi", arg1.getMessage());
                BannerAdLoadFailed();
            }

            @Override
            public void onAdInteraction(InMobiBanner ad, Map<Object, Object> arg1) {
                Log.v("inmobi", "onAdInteraction");

            }

            @Override
            public void onAdDisplayed(InMobiBanner ad) {
                Log.v("inmobi", "onAdDisplayed");

            }

            @Override
            public void onAdDismissed(InMobiBanner ad) {
                Log.v("inmobi", "onAdDismissed");

            }
        });

        // Attached before load, so the view is already in the hierarchy when the first ad arrives.
        linearLayout.addView(imbanner);
        // Asks the SDK to fetch a fresh banner every 120 seconds.
        imbanner.setRefreshInterval(120);
        imbanner.load();
    }

    @Override
    public void loadBannerAdd() {
        setAdverBanner();
    }

    @Override
    public void loadInterstitialAdd() {
        setAdverInterstitial();
    }

    /**
     * Set by setAdverBanner and null until a banner is requested.
     */
    InMobiBanner imbanner;

}
