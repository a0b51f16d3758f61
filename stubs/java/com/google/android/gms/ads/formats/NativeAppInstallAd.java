// Stand-in for the Google Mobile Ads SDK's app install ad; the stand-in loader never serves one.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
