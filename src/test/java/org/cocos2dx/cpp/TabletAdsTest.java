/*
 * On a tablet with the default locale, window focus adds no ad views, and showing slot 0 adds
 * nothing either, so only the three banner views remain.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletAdsTest {
    @Test
    public void focusAddsNoAdsAndShowingASlotDoesNothing() throws Exception {
        ViewGroup content = Launch.startFocused().get().findViewById(android.R.id.content);

        AppActivity.showPanelView(0);
        Launch.settle();

        assertEquals(3, content.getChildCount());
    }
}
