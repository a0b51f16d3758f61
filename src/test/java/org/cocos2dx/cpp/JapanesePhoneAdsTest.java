/*
 * On a Japanese phone, window focus adds two panel views for slots 5 and 6 ahead of five native
 * ads. The test checks show and hide by slot number across both kinds.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class JapanesePhoneAdsTest {
    @Test
    public void focusAddsPanelsFiveAndSixBesideTheNativeAds() throws Exception {
        ViewGroup content = Launch.startFocused().get().findViewById(android.R.id.content);

        // Three banner views, five native ads and two panels.
        assertEquals(3 + 5 + 2, content.getChildCount());
        assertTrue(content.getChildAt(3) instanceof AdfurikunLayout);
        assertTrue(content.getChildAt(4) instanceof AdfurikunLayout);
        assertTrue(content.getChildAt(5) instanceof UnifiedNativeAdView);
        View panel5 = content.getChildAt(3);
        assertEquals(View.INVISIBLE, panel5.getVisibility());

        AppActivity.showPanelView(5);
        Launch.settle();
        assertEquals(View.VISIBLE, panel5.getVisibility());
        AppActivity.hidePanelView(5);
        Launch.settle();
        assertEquals(View.INVISIBLE, panel5.getVisibility());

        View native0 = content.getChildAt(5);
        // Showing slot 0 and then slot 5 leaves both visible, so a native slot and a panel slot do
        // not hide each other.
        AppActivity.showPanelView(0);
        AppActivity.showPanelView(5);
        Launch.settle();
        assertEquals(View.VISIBLE, native0.getVisibility());
        assertEquals(View.VISIBLE, panel5.getVisibility());
    }
}
