/*
 * Ad networks a Network entry can name for the mediation layer.
 */
package com.valbeto.advertisement.mediation;

public enum AdNetworkType {
    Admob, Inmobi, AppNext, StartApp, Mopub, Facebook
}
