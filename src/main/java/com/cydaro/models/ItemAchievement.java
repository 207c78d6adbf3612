/*
 * Holds one achievement row as five strings: name, level, and win, lost and abandon values. Each
 * field starts empty, so a getter called before its setter returns an empty string rather than
 * null. Every field has exactly one setter and one getter, and no value is parsed or checked.
 */
package com.cydaro.models;

public class ItemAchievement {
	private String mNameItemAchievement = "";
	private String mLevelItemAchievement = "";
	private String mWinItemAchievement = "";
	private String mLostItemAchievement = "";
	private String mAbandonItemAchievement = "";

	public void setItemNameAchievement(String name) {
		this.mNameItemAchievement = name;
	}

	public String getNameItemAchievement() {
		return this.mNameItemAchievement;
	}

	public void setItemLevelAchievement(String Level) {
		this.mLevelItemAchievement = Level;
	}

	public String getLevelItemAchievement() {
		return this.mLevelItemAchievement;
	}

	public void setWinItemAchievement(String win) {
		this.mWinItemAchievement = win;
	}

	public String getWinItemAchievement() {
		return this.mWinItemAchievement;
	}

	public void setLostItemAchievement(String lost) {
		this.mLostItemAchievement = lost;
	}

	public String getLostItemAchievement() {
		return this.mLostItemAchievement;
	}

	public void setAbandonItemAchievement(String abandon) {
		this.mAbandonItemAchievement = abandon;
	}

	public String getAbandonItemAchievement() {
		return this.mAbandonItemAchievement;
	}

}
