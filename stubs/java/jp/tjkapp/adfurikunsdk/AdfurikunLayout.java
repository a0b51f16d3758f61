// Stand-in for the Adfurikun SDK's banner and panel layout: a plain frame that rotates no ads.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
    public AdfurikunLayout(Context context) {
        super(context);
    }

    public void setAdfurikunAppKey(String appId) {
    }

    public void startRotateAd() {
    }

    public void stopRotateAd() {
    }

    public void restartRotateAd() {
    }

    public void onResume() {
    }
}
