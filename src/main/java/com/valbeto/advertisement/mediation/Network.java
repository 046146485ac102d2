/*
 * Plain holder for one mediation entry: which network, which kind of ad, and up to four string
 * resource ids. MainActivity passes 0 for any id a network does not take.
 */
package com.valbeto.advertisement.mediation;

/**
 * One entry of Mediation's list. key, accountKey, bannerKey and interstatialKey are string resource
 * ids; a network reads only those it needs.
 */
public class Network {
    AdNetworkType adNetworkType;
    AdType adType;
    int key;
    int accountKey;
    int bannerKey;
    int interstatialKey;

    public Network(AdNetworkType adNetworkType, AdType adType, int key, int accountKey, int bannerKey,
                   int interstatialKey) {
        this.adNetworkType = adNetworkType;
        this.adType = adType;
        this.key = key;
        this.accountKey = accountKey;
        this.bannerKey = bannerKey;
        this.interstatialKey = interstatialKey;
    }
}
