/*
 * Tests the in-app purchase flow through AppActivity.purchase and the activity result, counting
 * the native calls AppActivity logs under the cocos2dcpp tag. A purchase result reaches savePay
 * only when it answers the flow's own request code. A cancelled flow calls nothing, and a second
 * purchase while one is pending starts nothing. A purchase before billing setup either alerts in
 * Japanese or stays silent.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Minimal purchase JSON naming the app's product, in the form the billing result extra carries
     * it.
     */
    private static final String PURCHASE_DATA = "{\"productId\":\"" + AppActivity.PRODUCT_ID + "\",\"orderId\":\"1\"}";

    /**
     * Counts exact matches only, so a message with extra text after it is not counted.
     */
    private static int nativeCalls(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    private static Intent purchaseData() {
        return new Intent().putExtra("INAPP_PURCHASE_DATA", PURCHASE_DATA);
    }

    // The only test that buys: the store holds the purchase for the rest of the process.
    @Test
    public void purchaseCallsSavePayAndIsRestoredOnTheNextStart() throws Exception {
        AppActivity activity = Launch.start().get();
        assertEquals(0, nativeCalls("savePay"));

        AppActivity.purchase();
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, flow.requestCode);

        Intent other = new Intent("other");
        // A result for the unrelated request code 7 must not count as a purchase, even with valid
        // purchase data.
        activity.startActivityForResult(other, 7);
        shadowOf(activity).receiveResult(other, Activity.RESULT_OK, purchaseData());
        assertEquals(0, nativeCalls("savePay"));

        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, purchaseData());
        assertEquals(1, nativeCalls("savePay"));

        // A second start sees the held purchase and calls savePay again, so the count reaches 2.
        Launch.start();
        assertEquals(2, nativeCalls("savePay"));
    }

    @Test
    public void cancelledPurchaseCallsNothing() throws Exception {
        AppActivity activity = Launch.start().get();
        // Counted first because a purchase from an earlier test in the same process may already
        // have been restored at start.
        int before = nativeCalls("savePay");

        AppActivity.purchase();
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);

        assertEquals(before, nativeCalls("savePay"));
    }

    @Test
    public void purchaseWhileAFlowIsPendingStartsNoSecondFlow() throws Exception {
        AppActivity activity = Launch.start().get();

        AppActivity.purchase();
        AppActivity.purchase();

        shadowOf(activity).getNextStartedActivityForResult();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    @Config(qualifiers = "ja")
    public void purchaseBeforeBillingSetupAlertsAJapaneseDevice() {
        // Only create runs, so billing setup has not happened when purchase is called.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();

        AppActivity.purchase();

        assertEquals(1, nativeCalls("showAlert: あなたの端末ではサブスクリプション購入はできません。"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void purchaseBeforeBillingSetupIsSilentElsewhere() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();

        AppActivity.purchase();

        assertEquals(0, ShadowLog.getLogsForTag("cocos2dcpp").size());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
