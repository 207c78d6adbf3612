/*
 * Holds one chat message: sender, avatar, content and recipient, plus an item name and comment,
 * read and offline flags, and a numeric id. Sender, avatar, content and recipient start null until
 * set. The item strings start empty, both flags start false and the id starts at 0. setFrom and
 * getFrom share the mName field.
 */
package com.cydaro.models;

public class ItemMessage {
	private String mName;
	private String mAvatar;
	private String mContent;
	private String mTo;
	private String mNameItemMessage = "";
	private String mCommentItemMessage = "";
	private boolean isRead = false;
	private boolean isOfflineMesg = false;
	private long id = 0;

	public void setFrom(String name) {
		this.mName = name;
	}

	public String getFrom() {
		return this.mName;
	}

	public void setAvatart(String avatar) {
		this.mAvatar = avatar;
	}

	public String getAvatar() {
		return this.mAvatar;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getContent() {
		return this.mContent;
	}

	public void setTo(String to) {
		this.mTo = to;
	}

	public String getTo() {
		return this.mTo;
	}

	public void setItemNameMessage(String name) {
		this.mNameItemMessage = name;
	}

	public String getNameItemMessage() {
		return this.mNameItemMessage;
	}

	public void setItemCommentMessage(String comment) {
		this.mCommentItemMessage = comment;
	}

	public String getItemCommentMessage() {
		return this.mCommentItemMessage;
	}

	/**
	 * Returns the same comment field as getItemCommentMessage, so both getters always agree.
	 */
	public String getCostCommentMessage() {
		return this.mCommentItemMessage;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isOfflineMesg() {
		return isOfflineMesg;
	}

	public void setOfflineMesg(boolean isOfflineMesg) {
		this.isOfflineMesg = isOfflineMesg;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
