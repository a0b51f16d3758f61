// Stand-in for the in-app billing helper's purchase: the store's purchase JSON and what AppActivity reads of it.
package org.cocos2dx.lib;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String mOriginalJson;
    private final String mSku;
    private final String mOrderId;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mOriginalJson = json;
        // Throws when productId is absent; the real class uses optString.
        mSku = o.getString("productId");
        mOrderId = o.optString("orderId");
    }

    public String getSku() {
        return mSku;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
