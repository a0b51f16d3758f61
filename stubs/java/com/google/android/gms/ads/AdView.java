// Stand-in for the Google Mobile Ads SDK's banner view: a load fills it with a plain test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    /**
     * This stub ignores the unit id, whereas the SDK's loadAd throws when the size or unit id is
     * unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                TextView ad = new TextView(getContext());
                ad.setText("Test Ad");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.BLACK);
                ad.setBackgroundColor(Color.LTGRAY);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = mAdSize.mWidth < 0 ? metrics.widthPixels : (int) (mAdSize.mWidth * metrics.density);
                addView(ad, new LayoutParams(width, (int) (mAdSize.mHeight * metrics.density)));
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
