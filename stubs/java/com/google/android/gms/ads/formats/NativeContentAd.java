// Stand-in for the Google Mobile Ads SDK's content ad; the stand-in loader never serves one.
package com.google.android.gms.ads.formats;

public class NativeContentAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
