// Stand-in for the Adfurikun SDK's interstitial popup: the settings are kept by index in the order
// they are added, and showing one opens a plain dialog titled with its title text.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
    private static final int ERROR_NO_SETTING = 1;

    private static final List<String> sTitles = new ArrayList<String>();

    public static void addIntersAdSetting(Activity activity, String appId, String titleText, int frequency,
                                          int max, String skipText, String customText) {
        sTitles.add(titleText);
    }

    public static void showIntersAd(Activity activity, final int index, final OnAdfurikunIntersAdFinishListener listener) {
        if (index < 0 || index >= sTitles.size()) {
            if (listener != null) {
                listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(sTitles.get(index)).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdfurikunIntersAdClose(index);
                }
            }
        });
        dialog.show();
    }

    public static void adfurikunIntersAdFinalizeAll() {
        sTitles.clear();
    }
}
