// Stand-in for the Google Mobile Ads SDK's unified native ad: a plain test ad with one image of a
// solid colour and no video.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(0x33, 0x99, 0xFF));
        }
    }

    private final VideoController mVideoController = new VideoController();

    public VideoController getVideoController() {
        return mVideoController;
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image());
    }

    /**
     * Fixed here; the real ad returns the served headline.
     */
    public String getHeadline() {
        return "Test Ad";
    }

    public String getCallToAction() {
        return "Install";
    }
}
