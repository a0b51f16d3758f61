// Stand-in for the Google Mobile Ads SDK's interstitial: a load fills at once with a test ad, and
// showing it opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mLoaded = true;
                mAdListener.onAdLoaded();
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
        mAdListener.onAdOpened();
        mAdListener.onAdClosed();
    }
}
