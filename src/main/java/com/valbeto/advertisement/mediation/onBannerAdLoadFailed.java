/*
 * Callback an Adv calls on each failed load, until the Adv is terminated.
 */
package com.valbeto.advertisement.mediation;

public interface onBannerAdLoadFailed {
    void loadFailed();
}
