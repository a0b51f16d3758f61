/*
 * Drives AppActivity's static ad calls under Robolectric and checks the results: banner
 * visibility, the delayed re-show after createView, the interstitial's load, show and reload
 * cycle, the recommendation popup and the rewarded video flags. Each action is followed by
 * Launch.settle, because the activity does its view and ad work on other threads that post to the
 * main looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Collects the messages logged under the tag debug, in order, so tests can index the ad
     * callbacks by position.
     */
    private static List<String> debugLog() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("debug")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void bannersShowAndHide() throws Exception {
        ViewGroup content = Launch.start().get().findViewById(android.R.id.content);
        // The content view's first three children are the footer banner, the header banner and the
        // header panel, in the order AppActivity adds them.
        View footer = content.getChildAt(0);
        View header = content.getChildAt(1);
        View headerPanel = content.getChildAt(2);

        AppActivity.showFooterBanner();
        AppActivity.showHeaderBanner();
        AppActivity.showHeaderAdBanner();
        Launch.settle();
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, headerPanel.getVisibility());

        // Hiding the header also hides its panel and leaves the footer as it is.
        AppActivity.hideHeaderBanner();
        Launch.settle();
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(View.INVISIBLE, headerPanel.getVisibility());

        AppActivity.hideFooterBanner();
        Launch.settle();
        assertEquals(View.INVISIBLE, footer.getVisibility());
    }

    @Test
    public void createViewHidesBothBannersThenShowsThemAfterTheDelay() throws Exception {
        ViewGroup content = Launch.start().get().findViewById(android.R.id.content);
        View footer = content.getChildAt(0);
        View header = content.getChildAt(1);
        AppActivity.showFooterBanner();
        AppActivity.showHeaderBanner();
        Launch.settle();

        // After 200 ms both banners are hidden. Another 1300 ms brings the total to 1500 ms,
        // matching the 1.5 passed in, and the banners show again.
        AppActivity.createView(1.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Launch.settle();
        assertEquals(View.INVISIBLE, footer.getVisibility());
        assertEquals(View.INVISIBLE, header.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Launch.settle();
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
    }

    @Test
    public void interstitialIsShownWhenLoadedAndReloadedAfterItCloses() throws Exception {
        Launch.start();
        // Startup leaves exactly one entry, from the first interstitial load.
        assertEquals(1, debugLog().size());

        // Both calls run before the looper settles. The expected log shows the first ad opening
        // and closing, then the second call finding no ad ready, and only then the reload
        // finishing.
        AppActivity.showIntersAd();
        AppActivity.showIntersAd();
        Launch.settle();

        List<String> log = debugLog();
        assertEquals("onAdOpened()", log.get(1));
        assertEquals("onAdClosed()", log.get(2));
        assertEquals("Interstitial ad was not ready to be shown...... ", log.get(3));
        assertEquals("onAdLoaded()", log.get(4));

        AppActivity.showIntersAd();
        Launch.settle();
        assertEquals("onAdOpened()", debugLog().get(5));
    }

    @Test
    public void interstitialThatFailedToLoadIsLoadedAgainWhenAskedFor() throws Exception {
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, the startup load reports onAdFailedToLoad as its first log
        // entry.
        shadowOf(network).setActiveNetworkInfo(null);
        Launch.start();
        assertEquals("onAdFailedToLoad()", debugLog().get(0));

        shadowOf(network).setActiveNetworkInfo(connected);
        // Once the network is restored, asking to show makes the failed interstitial load again
        // instead of showing. That gives onAdLoaded at index 2, and the ad opens only on the next
        // call.
        AppActivity.showIntersAd();
        Launch.settle();
        assertEquals("onAdLoaded()", debugLog().get(2));
        AppActivity.showIntersAd();
        Launch.settle();
        assertEquals("onAdOpened()", debugLog().get(3));
    }

    @Test
    public void popupShowsAndClosingItReleasesTheSettings() throws Exception {
        Launch.start();

        AppActivity.showAdfurikunPopup();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("おすすめ", shadowOf(popup).getTitle().toString());

        popup.dismiss();
        Launch.settle();
        // A second call after dismissal shows no new dialog: the latest dialog is still the
        // dismissed one.
        AppActivity.showAdfurikunPopup();
        assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        Launch.start();
        assertTrue(AppActivity.isLoadedRewardedVideoAd());

        AppActivity.showRewardedVideoAd();
        // The rewarded video's work runs on a thread. The test joins it and runs just one
        // main-looper task, so it sees the finished flag before the next load comes in.
        Launch.awaitThreads();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(AppActivity.isFinishRewardedVideoAd());
        assertFalse(AppActivity.isLoadedRewardedVideoAd());

        Launch.settle();
        assertTrue(AppActivity.isLoadedRewardedVideoAd());
    }
}
