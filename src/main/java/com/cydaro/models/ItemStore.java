/*
 * Holds a store item's name and cost as strings that start empty, each read back through its
 * matching getter.
 */
package com.cydaro.models;

public class ItemStore {
	private String mNameItemStore = "";
	private String mCostItemStore = "";

	public void setItemNameStore(String name) {
		this.mNameItemStore = name;
	}

	public String getNameItemStore() {
		return this.mNameItemStore;
	}

	public void setItemCostStore(String cost) {
		this.mCostItemStore = cost;
	}

	public String getCostItemStore() {
		return this.mCostItemStore;
	}

}
