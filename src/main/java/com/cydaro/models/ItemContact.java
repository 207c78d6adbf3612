/*
 * Holds a contact row's name, cost and comment as strings that start empty, each with one setter
 * and one getter. The comment is read back through getCostCommentContact.
 */
package com.cydaro.models;

public class ItemContact {
	private String mNameItemContact = "";
	private String mCostItemContact = "";
	private String mCommentItemContact = "";

	public void setItemNameContact(String name) {
		this.mNameItemContact = name;
	}

	public String getNameItemContact() {
		return this.mNameItemContact;
	}

	public void setItemCostContact(String cost) {
		this.mCostItemContact = cost;
	}

	public String getCostItemContact() {
		return this.mCostItemContact;
	}

	public void setItemCommentContact(String comment) {
		this.mCommentItemContact = comment;
	}

	public String getCostCommentContact() {
		return this.mCommentItemContact;
	}

}
