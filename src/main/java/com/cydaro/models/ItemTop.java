/*
 * Holds an entry's name, cost, comment and image reference as strings that start empty. setItemImg
 * and getItemImg store the image in the mAvatar field, and the comment comes back through
 * getCostCommentTop.
 */
package com.cydaro.models;

public class ItemTop {
	private String mNameItemTop = "";
	private String mCostItemTop = "";
	private String mCommentItemTop = "";
	private String mAvatar = "";

	public void setItemNameTop(String name) {
		this.mNameItemTop = name;
	}

	public String getNameItemTop() {
		return this.mNameItemTop;
	}

	public void setItemCostTop(String cost) {
		this.mCostItemTop = cost;
	}

	public String getCostItemTop() {
		return this.mCostItemTop;
	}

	public void setItemCommentTop(String comment) {
		this.mCommentItemTop = comment;
	}

	public String getCostCommentTop() {
		return this.mCommentItemTop;
	}

	public void setItemImg(String img) {
		this.mAvatar = img;
	}

	public String getItemImg() {
		return this.mAvatar;
	}

}
