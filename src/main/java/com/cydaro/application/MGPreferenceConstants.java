/*
 * Gathers string keys and three int room-type values under one class, with PREF_NAME as the shared
 * name beside them. The class has no behavior, and every string value in it differs from the
 * others.
 */
package com.cydaro.application;

public class MGPreferenceConstants {
	
	public static final String PREF_NAME = "com.cydaro";
	
	/*
	 * setting communication constants	
	 */
	public static final String PREF_INAPP_SCC = "inapp_succ";
	
	/*
	 * setting self constants	
	 */
	public static final String PREF_TRANSACTION_ID = "transaction_id";
	
	public static final String PREF_USR = "user_name_acc";
	public static final String PREF_PASS = "pass_acc";
	
	public static final String PREF_SOUND = "enable_sound";
	public static final String PREF_LANGUAGE = "language";
	public static final String PREF_SAVEE_VOLUME = "save_volume";
	public static final String PREF_TOP_TYPE = "top_type";
	public static final String PREF_RESPONSE_TRJ = "response_trj";
	public static final String PREF_RESPONSE_JOIN_TYPE = "response_join_type";
	public static final String PREF_REGISTERED_ACCOUNT_NUM = "registered_account_num";
	
	public static final String PREF_PLAYER_NUMS = "player_nums";
	public static final String PREF_SIGN_OUT = "signout";
	
	//Game id preferences.
	public static final String PREF_GAME_ID_TLMN = "tlmn";
	public static final String PREF_GAME_ID_PHOM = "phom";
	public static final String PREF_GAME_ID_CAO = "cao";
	public static final String PREF_GAME_ID_3CAY = "3cay";
	
	//Room Type
	public static final int PREF_ROOM_TYPE_THUONG = 0;
	public static final int PREF_ROOM_TYPE_VIP = 1;
	public static final int PREF_ROOM_TYPE_TAPSU = 2;
	
	public static final String PREF_AUTO_INVITE = "auto_invite";

}
