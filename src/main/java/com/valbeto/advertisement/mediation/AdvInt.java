/*
 * Calls a network adapter offers: load a banner, load an interstitial, or terminate.
 */
package com.valbeto.advertisement.mediation;

public interface AdvInt {
    void loadBannerAdd();

    void loadInterstitialAdd();

    void terminate();
}
