// Stand-in for the in-app billing helper and the store behind it. The store answers on the main
// looper and starts unpaid: only a purchase result handed back through handleActivityResult buys,
// and what it buys is held for the rest of the process.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    private static final String ACTION_PURCHASE = "org.cocos2dx.lib.PURCHASE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    private static final Map<String, Purchase> sOwned = new HashMap<String, Purchase>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    private int mRequestCode;
    private String mPurchasingSku;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * The key is ignored, so no signature is checked; the real helper verifies purchase data
     * against it.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * Always succeeds here, even without a store; the real helper binds to the billing service and
     * can fail.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            public void run() {
                mSetupDone = true;
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public boolean subscriptionsSupported() {
        return mSetupDone;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // The store here is only the purchases made through handleActivityResult in this process.
        final Inventory inventory = new Inventory(sOwned);
        mHandler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (!mSetupDone || mDisposed) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
        if (mPurchaseListener != null) {
            throw new IllegalStateException("Another purchase flow is in progress: " + mPurchasingSku);
        }
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("productId", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPurchaseListener == null || requestCode != mRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        String sku = mPurchasingSku;
        mPurchaseListener = null;
        mPurchasingSku = null;
        String json = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_OK && json != null) {
            try {
                purchase = new Purchase(json);
            } catch (JSONException e) {
                // not purchase data: the flow failed
            }
        }
        // Any failure is code 1 here; the real helper uses other codes for missing or unverified
        // data.
        if (purchase == null || !purchase.getSku().equals(sku)) {
            listener.onIabPurchaseFinished(new IabResult(1, "User cancelled."), null);
            return true;
        }
        sOwned.put(sku, purchase);
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        return true;
    }

    public void dispose() {
        mDisposed = true;
        mPurchaseListener = null;
    }
}
