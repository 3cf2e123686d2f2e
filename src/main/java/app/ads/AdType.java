/*
 * Four constants; ordinal() follows declaration order, with UNSPECIFIED at 0.
 */
package app.ads;

public enum AdType {
    UNSPECIFIED,

    INTERSTITIAL,

    REWARDED,

    BANNER
}
