/*
 * On a 1080×1920 phone, window focus adds five hidden native ad views after the three banner
 * views. The test checks the first ad's filled assets, its scale, offset and layout size, and the
 * last ad's smaller scale. It also checks that slot 4 shows and hides by number.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.cocos2dx.jamms.For.you.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A 1080×1920 phone: the screen of getCGRectArray's worked example. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneAdsTest {
    @Test
    public void focusPlacesFiveHiddenNativeAdsThatShowAndHide() throws Exception {
        ViewGroup content = Launch.startFocused().get().findViewById(android.R.id.content);

        assertEquals(3 + 5, content.getChildCount());
        for (int i = 3; i < 8; i++) {
            assertTrue(content.getChildAt(i) instanceof UnifiedNativeAdView);
            assertEquals(View.INVISIBLE, content.getChildAt(i).getVisibility());
        }
        View first = content.getChildAt(3);
        assertEquals("Test Ad", ((TextView) first.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((Button) first.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.ad_image)).getDrawable());
        // The first slot is drawn at 0.65625 (21/32) of its 1081×811 layout size, about 709×532
        // px, and the last at 0.40625 (13/32).
        assertEquals(0.65625f, first.getScaleX(), 0f);
        assertEquals(-0.85f, first.getTranslationX(), 0.01f);
        // Offsets are compared with tolerances because they come out of float arithmetic.
        assertEquals(-912.7f, first.getTranslationY(), 0.05f);
        assertEquals(1081, first.getLayoutParams().width);
        assertEquals(811, first.getLayoutParams().height);
        assertEquals(0.40625f, content.getChildAt(7).getScaleX(), 0f);

        AppActivity.showPanelView(4);
        Launch.settle();
        assertEquals(View.VISIBLE, content.getChildAt(7).getVisibility());
        AppActivity.hidePanelView(4);
        // Showing slot 5 after hiding slot 4 leaves the slot 4 view hidden.
        AppActivity.showPanelView(5);
        Launch.settle();
        assertEquals(View.INVISIBLE, content.getChildAt(7).getVisibility());
    }
}
