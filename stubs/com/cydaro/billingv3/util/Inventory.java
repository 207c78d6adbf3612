/*
 * Stand-in for Google's in-app billing helper class Inventory: the purchases owned, by sku.
 * The billing stand-in answers unpaid, so the inventory it hands out is empty.
 */
package com.cydaro.billingv3.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}
}
