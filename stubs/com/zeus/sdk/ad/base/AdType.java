// Stand-in for the game SDK's ad kinds.
package com.zeus.sdk.ad.base;

public enum AdType {
    VIDEO, INTERSTITIAL, BANNER, NONE
}
