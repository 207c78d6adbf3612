/*
 * Holds a coin purchase entry's name and comment as strings that start empty. The comment set
 * through setItemCommentPurchaseCoin is read back through getCostCommentPurchaseCoin.
 */
package com.cydaro.models;

public class ItemPurchaseCoin {
    private String mNameItemPurchaseCoin = "";
    private String mCostItemPurchaseCoin = "";
    private String mCommentItemPurchaseCoin = "";

    public void setItemNamePurchaseCoin(String name) {
    	this.mNameItemPurchaseCoin = name;
    }

    public String getNameItemPurchaseCoin() {
    	return this.mNameItemPurchaseCoin;
    }

    public void setItemCommentPurchaseCoin(String comment) {
    	this.mCommentItemPurchaseCoin = comment;
    }

    public String getCostCommentPurchaseCoin() {
        return this.mCommentItemPurchaseCoin;
    }
}
