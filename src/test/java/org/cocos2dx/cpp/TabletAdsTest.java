package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletAdsTest {
    @Test
    public void focusAddsNoAdsAndShowingASlotDoesNothing() throws Exception {
        ActivityController<AppActivity> controller = Launch.start();
        controller.windowFocusChanged(true);
        Launch.settle();

        AppActivity.showPanelView(0);
        Launch.settle();

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals(3, content.getChildCount());
    }
}
