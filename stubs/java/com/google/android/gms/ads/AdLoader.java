// Stand-in for the Google Mobile Ads SDK's native ad loader: each ad asked for is a test unified
// native ad, handed to the unified listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mUnifiedListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener) {
        mUnifiedListener = unifiedListener;
    }

    public void loadAds(AdRequest request, final int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // This stub always delivers exactly maxNumberOfAds new ads, while the real SDK
                // fetches them over the network and may deliver fewer or report a failure.
                for (int i = 0; i < maxNumberOfAds; i++) {
                    mUnifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mUnifiedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mUnifiedListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        /**
         * This stub drops the listener, so failure callbacks never arrive, unlike the SDK.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mUnifiedListener);
        }
    }
}
