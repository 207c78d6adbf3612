/*
 * Holds the app's process-wide constants together with mutable static fields shared between
 * screens. Final fields are integer codes for dialogs, screens, sounds, game and chat protocol
 * messages and layout positions, plus string tags and provider names. Non-final fields such as
 * ROOM_ID, TABLE_ID, BET_MONEY, CARD_SCALE and IS_IN_TABLE are plain statics that any code may
 * overwrite at any time. Integer codes are distinct only inside their own group, so a code must be
 * read against the group it came from.
 */
package com.cydaro.application;

public class MGConstant {
	/**
	 * Connection settings are non-final and can be changed at run time, but fields derived from
	 * them are not recomputed.
	 */
	public static String HOST = "game-server.example";
	public static String SERVICE = "game-server.example";
	public static String LOCAL_HOST = "192.168.1.116";
	/**
	 * DOMAIN is built once, when the class initializes, as "@" followed by SERVICE's value at that
	 * moment; assigning SERVICE later leaves DOMAIN unchanged.
	 */
	public static String DOMAIN = "@" + SERVICE;
	/**
	 * PORT is final and compiled into callers, unlike the host fields above.
	 */
	public static final int PORT = 5223;
    public static String TEST_USERNAME = "test_user";
    public static String TEST_PASSWD = "YOUR_TEST_PASSWORD";

	/**
	 * TYPE_FRIEND and TYPE_PLAYER are the adjacent codes 800 and 801; nothing else in this class
	 * uses the 800 range.
	 */
	public static final int TYPE_FRIEND = 800;
	public static final int TYPE_PLAYER = 801;
	/**
	 * The current room, game, room type and table start as 0, "TLMN", 0 and empty, and keep
	 * whatever was last assigned until the process ends.
	 */
	public static int ROOM_ID = 0;
	public static String GAME_ID = "TLMN";
	public static int ROOM_TYPE_ID = 0;
	public static String TABLE_ID = "";
	public static final String AVATAR = "avatar";
	/**
	 * Avatar size codes run AVATAR_SMALL 110, AVATAR_MEDIUM 111, AVATAR_BIG 112, and
	 * UserChatAdapter passes AVATAR_MEDIUM to MGViewUtils.getAvatar; POPUP_TYPE_INFO,
	 * POPUP_TYPE_NORMAL and POPUP_TYPE_CHAT reuse those same three numbers.
	 */
	public static final int AVATAR_MEDIUM = 111;
	public static final int AVATAR_BIG = 112;
	public static long BET_MONEY = 5000;

	public static final String HIDEUSER  = "hide_user";
	public static final String USERNAME  = "username";
	public static int KIND_SEND_MESS = 0;

	/**
	 * CONTEXT itself is non-final, while the CONTEXT_* values below are final tags, and every tag
	 * text in this group differs from the others.
	 */
	public static String CONTEXT = "context";
	public static final String CONTEXT_MESSAGE = "message_context";
	public static final String CONTEXT_NO_CONTEXT = "no_context";
	public static final String CONTEXT_LOGIN = "login";
	public static final String CONTEXT_MODIFY_PROFILE = "modify_profile";
	public static final String CONTEXT_MODIFY_AF = "modify_af";
	public static final String CONTEXT_GET_INFO = "get_info";
	public static final String CONTEXT_FAULT = "fault_context";
	public static final String CONTEXT_TOP_UP = "top_up";
	public static final String CONTEXT_GENERAL_TOP = "general_top";
	public static final String CONTEXT_GENERAL_TOP_REFRESH = "general_top_refresh";
	public static final String CONTEXT_CHOOSE_ROOM = "choose_room";
	public static final String CONTEXT_CHOOSE_ROOM_REFRESH = "choose_room_refresh";
	public static final String CONTEXT_CHOOSE_TABLE = "choose_table";
	public static final String CONTEXT_CHOOSE_TABLE_REFRESH = "choose_table_refresh";
	public static final String CONTEXT_CONTACTS_MAKE = "contacts_make";
	public static final String CONTEXT_PROFILE = "profile";
	public static final String CONTEXT_TOP_INVITE = "top_invite";
	public static final String CONTEXT_EXIT_TABLE = "exit_table";
	public static final String CONTEXT_SET_MAX_PLAYER = "set_max_player";
	/**
	 * Account and top-up codes run without gaps from ACCOUNT_ACTIVATE 741 to TOPUP15K 749; the SMS
	 * codes run from SMSCard500 910, declared further down, through SMSActivate 919.
	 */
	public static final int ACCOUNT_ACTIVATE = 741;
	public static final int TOPUP500 = 742;
	public static final int TOPUP1K = 743;
	public static final int TOPUP2K = 744;
	public static final int TOPUP3K = 745;
	public static final int TOPUP4K = 746;
	public static final int TOPUP5K = 747;
	public static final int TOPUP10K = 748;
	public static final int TOPUP15K = 749;
	public static final String PROVIDER = "APPOTA";

	public static final int SMSCard1 = 911;
	public static final int SMSCard2 = 912;
	public static final int SMSCard3 = 913;
	public static final int SMSCard4 = 914;
	public static final int SMSCard5 = 915;
	public static final int SMSCard10 = 916;
	public static final int SMSCard15 = 917;
	public static final int SMSForgotPwd = 918;
	public static final int SMSActivate = 919;


	/**
	 * The f suffix makes these float divisions: 1/2f is 0.5 and 2/3f about 0.667, whereas 1/2
	 * without it would be integer division giving 0.
	 */
	public static final float PHOM_CARD_SCALE = 1/2f;
	public static final float BACAY_CARD_SCALE = 2/3f;
	public static final float TLMN_CARD_SCALE = 2/3f;
	public static final float CAO_CARD_SCALE = 2/3f;
	/**
	 * CARD_SCALE starts at 1 and is mutable, so it holds whichever scale was last assigned.
	 */
	public static float CARD_SCALE = 1;
	/**
	 * QUICK_SELECT is non-final and starts at 654, the same value as POP_CHATHEO; the four QUICK_
	 * game codes take 650 to 653 in the order TLMN, PHOM, BACAY, CAO.
	 */
	public static int QUICK_SELECT = 654;
	public static final int QUICK_TLMN = 650;
	public static final int QUICK_PHOM = 651;
	public static final int QUICK_CAO = 653;
	public static final int QUICK_BACAY = 652;
	public static final int POP_CHATHEO = 654;
	public static boolean IS_IN_TABLE = false;
	public static boolean UPDATEINFORMED = false;
	public static boolean TU  = true;

	/**
	 * Screen codes 180 to 183 cover the choose, room type, room and table screens, and 184 to 187
	 * the games in the order TLMN, PHOM, CAO, BACAY; the list screens take 307 to 309.
	 */
	public static final int SCREEN_PHOM_GAME = 185;
	public static final int SCREEN_TLMN_GAME = 184;
	public static final int SCREEN_CAO_GAME = 186;
	public static final int SCREEN_BACAY_GAME = 187;
	public static final int SCREEN_CHOOSE_GAME = 180;
	public static final int SCREEN_ROOMTYPE_GAME = 181;
	public static final int SCREEN_ROOM_GAME = 182;
	public static final int SCREEN_TABLE_GAME = 183;
	public static final int SCREEN_RICH_LIST = 307;
	public static final int SCREEN_CONTACTS_LIST = 308;
	public static final int SCREEN_STORE_LIST = 309;
	
	/*=====Start Local Profiles=====*/
	public static String CP = "";
	/**
	 * PROVIDER above holds the same text as APPOTA_PROVIDER but is a separate constant.
	 */
	public final static String APPOTA_PROVIDER = "APPOTA";
	public final static String VNPT_PROVIDER = "VNPTEPAY";
	public final static String TOCDO_PROVIDER = "TOCDO";
	
	/*=====Start Data Connection=====*/
	public static String TELCODE = "XU8x98";
	public final static int NETWORK_ERROR = 944;
	/*=====Finish Data Connection=====*/

	public static String VERSION = "1.2.9";
	public static String SERVER_VERSION = "";
	public static String HOTLINE = "";
	public static String HP = "";
	public static String EV = "";
	public static boolean IS_CHAT = false;
	public static boolean IS_MESSAGE = false;
	public static int SCREEN = 0;
	public static final int SKIP_BUT = 413;
	public static boolean KILLED = false;

    /**
     * FRAC is 1/3f, about 0.333, so FRACX_CAO_BACAY works out to 2 × 0.333 ≈ 0.667 and
     * FRACY_CAO_BACAY to 0.333. FRACTLMNX is 0.4 and FRACPHOM 0.5, and both CAO/BACAY fractions
     * are fixed from FRAC at compile time.
     */
    public static final float FRAC = 1/3f;
    public static final float FRACTLMNX = 2/5f;
    public static final float FRACX_CAO_BACAY = 2 * FRAC;
    public static final float FRACY_CAO_BACAY = FRAC;
    public static final float FRACPHOM = 1/2f;

    public static int NUM_MESG_COUNT = 0;

    /* Option dialog */
    public static final int POPUP_TYPE_NORMAL = 111;
    public static final int POPUP_TYPE_CHAT = 112;
    public static final int POPUP_TYPE_INFO = 110;

    public static boolean EVENT_SHOW = false;
    public static boolean NOT_AUTH = false;
    /**
     * Game type codes 701 to 704 run TLMN, BACAY, CAO, PHOM, while the screen codes and the
     * auto-invite codes 710 to 713 run TLMN, PHOM, CAO, BACAY, so one group cannot be mapped to
     * another by adding an offset.
     */
    public static final int GAME_TYPE_TLMN = 701;
    public static final int GAME_TYPE_BACAY = 702;
    public static final int GAME_TYPE_CAO = 703;
    public static final int GAME_TYPE_PHOM = 704;
    /**
     * TIMETOKILL, declared below, is exactly twice TIMEOUT: 300000 against 150000.
     */
    public static final long TIMEOUT = 150000;
    public static final int EVENT = 705;
    public static final int GET_OFFLINE_MESG = 706;
    public static final int EXIT_GAME_CONFIRM = 707;
    public static final int TOPLIST_RICH = 412;

    public static final long TIMETOKILL = 300000;

    // dialog
    public static final int POPUP_NAP_THE_MOBI = 0;
    public static final int POPUP_NAP_THE_VINA = 1;
    public static final int POPUP_NAP_THE_VIETTEL = 2;
    public static final int POPUP_BONUS = 310;
    public static final int POPUP_TXT_CHAT = 311;
    public static final int POPUP_DEPOSIT = 312;
    public static final int POPUP_SET_BET = 201;
    public static final int POPUP_SET_PWD = 202;
    public static final int POPUP_SET_MAX_PLAYER = 203;
    public static final int POPUP_INVITE_PLAYER = 204;
    public static final int POPUP_FORGOT_PASSWORD = 315;
    public static final int POPUP_ENTER_PASSWORD = 316;
    public static final int AUTO_INVITE_REJECT = 714;
    public static final int POPUP_MAKE_FRIEND = 317;
    public static final int POPUP_PHOM_RESULT = 318;
    public static final int POPUP_TRANSFER_XU = 319;
    public static final int CAO_AUTO_INVITE_PLAY = 712;
    public static final int PHOM_AUTO_INVITE_PLAY = 711;
    public static final int BACAY_AUTO_INVITE_PLAY = 713;
    public static final int TLMN_AUTO_INVITE_PLAY = 710;
    public static final int NEW_VERSION_EXIT = 718;

    // Dialog topbar
    public static final int INFO = 623;

    public static final int ACCOUNT_ACTIVATE_CONFIRM = 716;
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final int MAKE_FRIEND_CONFIRM_TOP = 715;
    /**
     * MAKE_FRIEND_CONFIRM_MESSAGE is the code UserChatAdapter hands to MGViewUtils.dialog2But; the
     * top-list variant is 715.
     */
    public static final int MAKE_FRIEND_CONFIRM_MESSAGE = 717;
    public static final String INTENT_FRIENDS_NUMS = "num_of_friends";
    public static final String XTIFY_APP_KEY = "YOUR_XTIFY_APP_KEY";
    public static final int TOAST_ONLY_TBLE = 440;
    /**
     * COVER_PINK and COVER_BLUE share the values of POPUP_TXT_CHAT 311 and POPUP_DEPOSIT 312.
     */
    public static final int COVER_PINK = 311;
    public static final int COVER_BLUE = 312;
    public static final int COVER_TEST = 313;
    public static final int COVER_YELLOW = 314;
    public static final int TOAST_KICK = 441;
    public static final int TOAST_MAKE_FRIEND_SUCCESS = 442;
    public static final int TOAST_TIME = 2000;
    public static final int SMSCard500 = 910;


    /* Start Animation */
    public final static float ANIMATE_DURATION = 150;
    //Start Avatar
    public final static int AVATAR_SMALL = 110;

    //Sound settings
    public static final int SOUND_STOP = 120;
    /**
     * Sound codes run without gaps from SOUND_STOP 120 to SOUND_WIN_APPL 146.
     */
    public static final int SOUND_BETTING_APPE = 121;
    public static final int SOUND_BETTING_DISA = 122;
    public static final int SOUND_BETTING_TICK = 123;
    public static final int SOUND_BTN_CLICK = 124;
    public static final int SOUND_BTN_RAISE_CLICK = 125;
    public static final int SOUND_DEAL_1 = 126;
    public static final int SOUND_DEAL_2 = 127;
    public static final int SOUND_DEAL_3 = 128;
    public static final int SOUND_DEAL_4 = 129;
    public static final int SOUND_DEAL_5 = 130;
    public static final int SOUND_CHAT_APPE = 131;
    public static final int SOUND_CHECKING_KNOCK = 132;
    public static final int SOUND_CHIP_MOVE_2_WIN = 133;
    public static final int SOUND_CHIP_ON_TBLE = 134;
    public static final int SOUND_CROWD_SUSP = 135;
    public static final int SOUND_CROWD_SYMP = 136;
    public static final int SOUND_DAILY_BONUS = 137;
    public static final int SOUND_DEAL_CARD = 138;
    public static final int SOUND_FOLD_SWOOSH = 139;
    public static final int SOUND_PLAYER_PING = 140;
    public static final int SOUND_PLAYER_MENU_APPE = 141;
    public static final int SOUND_PLAYER_MENU_DISA = 142;
    public static final int SOUND_SCREEN_APPE = 143;
    public static final int SOUND_SCREEN_DISA = 144;
    public static final int SOUND_TICK_TOCK_LOOP = 145;
    public static final int SOUND_WIN_APPL = 146;

    public static boolean TABLET = false;

    //Timer popup
    public static final int POPUP_TIMER = 450;

    /*=====Start Game Protocol=====*/
    public static final int GAME_READY 			= 501;
    public static final int GAME_START 			= 502;
    public static final int GAME_CONTINUE		= 503;
    public static final int GAME_UNREADY		= 504;

    public static final int GAME_IGNORE = 601;
    public static final int GAME_MOVE = 602;
    public static final int GAME_FINISH 		= 603;
	/*=====Finish Game Protocol=====*/

	/*=====Start Chat Protocol=====*/
    //Chat type
    public static final int CDTYPE_PG 	= 501;
    public static final int CDTYPE_MESSAGE 	= 502;
    /*=====Finish Chat Protocol=====*/

    /*=====Start Ingame Layout Positions=====*/
    public static final int BOTTOM = 400;
    public static final int LEFT = 401;
    public static final int RIGHT = 402;
    public static final int TOP = 403;
    public static final int MENU = 404;
    public static final int CENTER = 405;
    public static final int WIN = 406;
    public static final int LOST = 407;
    public static final int IS_PLAYING = 408;
	/*=====Finish Ingame Layout Positions=====*/

    /*=====Start Status=====*/
    public static final int STATUS_READY = 1;
    public static final int STATUS_UNREADY = 0;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_INORE = 4;
	/*=====Finish Status=====*/
	
	/*=====Start token name=====*/
    public static final int THUONG = 330;   //"room_normal";
    public static final int TAPSU = 331;      //"room_intern";
    public static final int VIP = 332;              //"room_vip";
	/*=====Finish token name=====*/
	
	/*=====Start Talk With Game Server=====*/
    public static final String ROOM_TYPE = "room_type";
    public static final String ROOM_THUONG = "room_normal";
    public static final String ROOM_VIP = "room_vip";
    public static final String ROOM_TAPSU = "room_intern";
	/*=====Finish Talk With Game Server=====*/

    public static final String VN = "vi";
    //FLURRY Value
    public static final String FLURRY_API = "YOUR_FLURRY_API_KEY";
    public static final String UPDATE_SITE_MGAMES = "https://play.google.com/store/apps/details?id=com.cydaro";
    public static final String UPDATE_SITE_APPOTA = "http://appstore.vn/a/14738";
    public static final String UPDATE_SITE_TOCDO = "http://downloads.example/files/app.apk";
    public static final String EN = "en";
}
