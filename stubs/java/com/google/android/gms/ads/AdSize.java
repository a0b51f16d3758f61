// Stand-in for the Google Mobile Ads SDK's banner sizes, in dp; a width of -1 is the screen's width.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Height is fixed at 50 dp here; the SDK's is automatic.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int mWidth;
    final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
