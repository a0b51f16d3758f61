/*
 * Checks AppActivity's host-facing behaviour after a Robolectric start: the three hidden banner
 * views and screen setup, the immersive navigation flags across pause and resume, back-key
 * tracking, the share and web intents it starts, and vibration. Launch.start runs the full
 * lifecycle and drains the main looper, so each assertion sees the activity's finished state.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startAddsHiddenBannersAndSetsUpTheScreen() throws Exception {
        AppActivity activity = Launch.start().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before window focus, only the footer and header banners and the header panel exist; the
        // native ad slots come later.
        assertEquals(3, content.getChildCount());
        View footer = content.getChildAt(0);
        View header = content.getChildAt(1);
        View headerPanel = content.getChildAt(2);
        assertTrue(footer instanceof AdView && header instanceof AdView && headerPanel instanceof AdfurikunLayout);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) footer.getLayoutParams()).gravity);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) header.getLayoutParams()).gravity);
        assertEquals(View.INVISIBLE, footer.getVisibility());
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(View.INVISIBLE, headerPanel.getVisibility());

        // Startup must create the share directory in internal storage and keep the screen on.
        assertTrue(new File(activity.getFilesDir(), "share").isDirectory());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(AppActivity.isLoadedRewardedVideoAd());
    }

    @Test
    public void navigationBarIsHiddenAfterStartAndAgainAfterAResume() throws Exception {
        ActivityController<AppActivity> controller = Launch.start();
        View decor = controller.get().getWindow().getDecorView();
        // Only these two bits are compared, so other system UI flags the activity sets do not
        // matter.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);

        controller.pause();
        // Clearing the flags while paused proves that resume sets them again rather than keeping
        // them.
        decor.setSystemUiVisibility(0);
        controller.resume();
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }

    @Test
    public void backKeyIsRememberedAndLeavesTheActivityRunning() throws Exception {
        AppActivity activity = Launch.start().get();

        // The flag follows the last key event: back sets it, any other key clears it, and back on
        // key up sets it again.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());

        assertFalse(activity.isFinishing());
    }

    @Test
    public void openTweetDialogSharesTheTextOrFallsBackToTheWebIntent() throws Exception {
        AppActivity activity = Launch.start().get();

        AppActivity.openTweetDialog("score 10");
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("score 10", send.getStringExtra(Intent.EXTRA_TEXT));

        // The fallback URL carries the text with a suffix appended, percent-encoded by Uri.encode.
        Uri web = Uri.parse("http://twitter.com/intent/tweet?text=" + Uri.encode("score 10ストアで検索！"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // intent is registered, so the send intent fails and openTweetDialog falls back to the web
        // one.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.openTweetDialog("score 10");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(web, view.getData());
    }

    @Test
    public void jumpUrlViewsTheUrl() throws Exception {
        AppActivity activity = Launch.start().get();

        AppActivity.jumpUrl("https://example.com/app");

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/app"), view.getData());
    }

    @Test
    public void vibrationVibratesFiftyMilliseconds() throws Exception {
        AppActivity activity = Launch.start().get();

        // With 3 as the argument, the vibration still lasts 50 ms.
        AppActivity.vibration(3f);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }
}
