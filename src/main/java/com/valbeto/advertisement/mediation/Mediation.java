/*
 * Loads ads from an ordered list of network entries, one at a time, moving to the next entry
 * whenever the current ad reports a load failure. loadAdv takes the head of the list, terminates
 * the previous ad and builds the ad for the entry's network type from string-resource keys. It
 * then registers the shared failure listener and requests a banner or an interstitial. The
 * listener calls loadAdv again while entries remain and hides the layout once the list is empty.
 * The list passed in is changed in place, so it must allow removal.
 */
package com.valbeto.advertisement.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.valbeto.advertisement.mediation.networks.AdmobNetwork;
import com.valbeto.advertisement.mediation.networks.FacebookNetwork;
import com.valbeto.advertisement.mediation.networks.InmobiNetwork;
import com.valbeto.advertisement.mediation.networks.MopubNetwork;
import com.valbeto.advertisement.mediation.networks.StartappNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Mediation {
    Activity act;
    LinearLayout advLayout;
    List<Network> networks;
    Adv adv;
    List<AdNetworkType> loadedNetworks;
    List<AdNetworkType> defaultNetworkOrder = Arrays.asList(AdNetworkType.Admob, AdNetworkType.Inmobi,
            AdNetworkType.AppNext);

    /**
     * layout is a view id looked up in the activity's content view, so that content must already
     * be set; the list is stored by reference.
     */
    public Mediation(Activity act, int layout, List<Network> networks) {
        this.act = act;
        this.advLayout = act.findViewById(layout);
        this.networks = networks;
        loadedNetworks = new ArrayList<AdNetworkType>();
    }

    /**
     * Each call uses up one entry and does nothing once the list is empty. With entries A, B and
     * C, the first call loads A and leaves B and C; if A fails, B is loaded and only C is left; if
     * C then fails, the layout is hidden.
     */
    public void loadAdv() {
        if (networks.size() > 0) {
            Network network = networks.get(0);
            networks.remove(0);

            // The previous ad is terminated first, so only one ad uses the layout at a time.
            if (adv != null)
                adv.terminate();
            adv = null;

            switch (network.adNetworkType) {
                case Admob:
                    adv = new AdmobNetwork(act, act.getString(network.key), advLayout);
                    break;

                case StartApp:
                    adv = new StartappNetwork(act, act.getString(network.key), act.getString(network.accountKey),
                            advLayout);
                    break;
                case Inmobi:
                    // These ids are string resources parsed as long, so a non-numeric value throws
                    // NumberFormatException out of loadAdv.
                    adv = new InmobiNetwork(act, act.getString(network.key),
                            Long.parseLong(act.getString(network.bannerKey)),
                            Long.parseLong(act.getString(network.interstatialKey)), advLayout);
                    break;
                case Mopub:
                    adv = new MopubNetwork(act, act.getString(network.key), advLayout);
                    break;
                case Facebook:
                    adv = new FacebookNetwork(act, act.getString(network.key), act.getString(network.accountKey),
                            advLayout);
                default:
                    break;
            }
            // A type with no case leaves adv null, so nothing is requested and no failure callback
            // comes; the entry is still used up, and the chain ends there.
            if (adv != null) {
                adv.addOnBannerAdLoadFailed(adLoadFailed);
                switch (network.adType) {
                    case Banner:
                        adv.loadBannerAdd();
                        break;
                    case Interstitial:
                        adv.loadInterstitialAdd();
                        break;
                    default:
                        break;
                }
            }
            Log.w("Ads", "Request for Ad Network :" + network.adNetworkType.name() +
                    ", Request for Loaded Ad Type :" + network.adType.name());
        }

    }

    /**
     * One listener is shared by every ad this class creates.
     */
    onBannerAdLoadFailed adLoadFailed = new onBannerAdLoadFailed() {
        @Override
        public void loadFailed() {
            Log.w("Ads", "Add load failed");
            if (networks.size() > 0) {
                try {
                    // Removes the first child, the failed ad's view, before the next ad adds its
                    // own. An exception here, such as on an empty layout after an interstitial,
                    // is ignored.
                    advLayout.removeViewAt(0);
                } catch (Exception e) {
                }
                loadAdv();
            } else {
                // With no entries left, the ad area is hidden.
                advLayout.setVisibility(View.GONE);
            }
        }
    };



    /**
     * Only the current ad is terminated; the remaining entries stay in the list.
     */
    public void onDestroy() {
        if (adv != null)
            adv.terminate();
        adv = null;
    }
}
