/*
 * Kinds of ad a Network entry can request.
 */
package com.valbeto.advertisement.mediation;

public enum AdType {
    Banner, Interstitial
}
