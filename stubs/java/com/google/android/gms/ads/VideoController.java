// Stand-in for the Google Mobile Ads SDK's video controller: the test ads carry no video.
package com.google.android.gms.ads;

public class VideoController {
    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    /**
     * Dropped here, so onVideoEnd never fires, unlike the SDK.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
