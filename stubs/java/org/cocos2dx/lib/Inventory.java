// Stand-in for the in-app billing helper's inventory: the purchases that the store holds, by SKU.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> mPurchases;

    Inventory(Map<String, Purchase> purchases) {
        mPurchases = new HashMap<String, Purchase>(purchases);
    }

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }
}
