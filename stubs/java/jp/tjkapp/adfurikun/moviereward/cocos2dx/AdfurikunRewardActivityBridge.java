// Stand-in for the Adfurikun movie reward bridge, which follows the activity's lifecycle.
package jp.tjkapp.adfurikun.moviereward.cocos2dx;

import android.app.Activity;

public class AdfurikunRewardActivityBridge {
    public AdfurikunRewardActivityBridge(Activity activity) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
