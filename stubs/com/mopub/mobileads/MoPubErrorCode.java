// Stand-in for the MoPub SDK's error codes (the SDK is not served here).
package com.mopub.mobileads;

/**
 * Holds one code; the SDK's enum has many more.
 */
public enum MoPubErrorCode {
    NO_CONNECTION
}
