/*
 * Stand-in for Google's in-app billing helper class Purchase: one purchase's order id and sku.
 * This build's billing stand-in never creates one (nothing is ever paid).
 */
package com.cydaro.billingv3.util;

public class Purchase {

	private final String mOrderId;
	private final String mSku;

	public Purchase(String orderId, String sku) {
		mOrderId = orderId;
		mSku = sku;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase(" + mOrderId + ", " + mSku + ")";
	}
}
