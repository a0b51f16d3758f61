// Stand-in for the Google Mobile Ads SDK's reward, handed to onRewarded.
package com.google.android.gms.ads.reward;

/**
 * No getType or getAmount, unlike the SDK.
 */
public class RewardItem {
}
