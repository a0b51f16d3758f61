// Stand-in for the Google Mobile Ads SDK's native ad view: it holds the asset views that the app
// registers and the ad shown in them.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class UnifiedNativeAdView extends FrameLayout {
    private View mHeadlineView;
    private View mCallToActionView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setImageView(ImageView imageView) {
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public View getCallToActionView() {
        return mCallToActionView;
    }

    /**
     * Ignored here; the real view binds the ad for clicks and impressions.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }

    public void destroy() {
        // The stand-in's test ad holds nothing to release.
    }
}
