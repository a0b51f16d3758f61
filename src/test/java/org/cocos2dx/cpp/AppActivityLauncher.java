/*
 * Prints a layout report of AppActivity after a focused start. There is one line per child of the
 * content view, giving its ad slot number if it is in either slot array, its class, visibility,
 * translation and size.
 */
package org.cocos2dx.cpp;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The start: does the Android host's part for AppActivity (launch, window focus, the main looper)
 * and prints what it puts on the screen. Run it with mvn -q test -Dtest=AppActivityLauncher, and
 * -Dqualifiers=ja (a Japanese phone) or -Dqualifiers=ja-sw600dp (a Japanese tablet) for another device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityLauncher {
    @Test
    public void launch() throws Exception {
        // An empty qualifiers property keeps Robolectric's default device.
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        ActivityController<AppActivity> controller = Launch.startFocused();

        List<Object> nativeSlots = slots("_nativeAdViewList");
        List<Object> panelSlots = slots("_panelAdViewList");
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        System.out.println("AppActivity on " + RuntimeEnvironment.getQualifiers() + " (language " + Locale.getDefault().getLanguage() + ")");
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // A view in the native array takes its index there. Otherwise the panel index is used,
            // which is -1 for views in neither array and prints an empty slot column.
            int slot = nativeSlots.contains(view) ? nativeSlots.indexOf(view) : panelSlots.indexOf(view);
            System.out.println(String.format(Locale.ROOT, "%-8s %-20s %-9s at (%.1f, %.1f) %dx%d",
                    slot < 0 ? "" : "slot " + slot, view.getClass().getSimpleName(),
                    view.getVisibility() == View.VISIBLE ? "visible" : "hidden",
                    view.getTranslationX(), view.getTranslationY(), view.getWidth(), view.getHeight()));
        }
    }

    /**
     * Reads a private static array of AppActivity by reflection and wraps it as a fixed-size list.
     * A null field would make Arrays.asList throw.
     */
    private static List<Object> slots(String name) throws ReflectiveOperationException {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return Arrays.asList((Object[]) field.get(null));
    }
}
