/*
 * On a Japanese tablet, window focus adds seven hidden panel views for slots 0 to 6 after the
 * three banner views, and no native ads. Showing slot 0 makes the first of them, child 3, visible.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-sw600dp")
public class JapaneseTabletAdsTest {
    @Test
    public void focusAddsPanelsZeroToSixAndNoNativeAds() throws Exception {
        ViewGroup content = Launch.startFocused().get().findViewById(android.R.id.content);

        assertEquals(3 + 7, content.getChildCount());
        for (int i = 3; i < 10; i++) {
            assertTrue(content.getChildAt(i) instanceof AdfurikunLayout);
            assertEquals(View.INVISIBLE, content.getChildAt(i).getVisibility());
        }

        AppActivity.showPanelView(0);
        Launch.settle();
        assertEquals(View.VISIBLE, content.getChildAt(3).getVisibility());
    }
}
