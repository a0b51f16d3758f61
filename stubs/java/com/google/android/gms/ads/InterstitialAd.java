// Stand-in for the Google Mobile Ads SDK's interstitial: a load fills at once with a test ad, or
// fails when the device has no network; a load asked for while one is under way is ignored.
// Showing a loaded ad opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context mContext;
    private AdListener mAdListener;
    private boolean mLoaded = false;
    private boolean mLoading = false;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    /**
     * The ad unit id is ignored here, whereas the real SDK's loadAd throws IllegalStateException
     * when no ad unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mLoading = false;
                NetworkInfo network = ((ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    mAdListener.onAdFailedToLoad(2); // network error
                    return;
                }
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
