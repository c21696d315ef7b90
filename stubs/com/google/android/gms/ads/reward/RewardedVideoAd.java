package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd: only the type, which the app declares.
 */
public interface RewardedVideoAd {
}
