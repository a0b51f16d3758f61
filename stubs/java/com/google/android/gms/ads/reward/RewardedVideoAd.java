// Stand-in for the Google Mobile Ads SDK's rewarded video: a load fills at once with a test video,
// and showing it plays it through to its reward and closes it.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    /**
     * Never fails and ignores the unit id here; the real SDK reports errors through
     * onRewardedVideoAdFailedToLoad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mLoaded = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewardedVideoCompleted();
        mListener.onRewarded(new RewardItem());
        mListener.onRewardedVideoAdClosed();
    }
}
