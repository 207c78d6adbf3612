/*
 * Response codes, each an RP-prefixed string, with a general block up to RP99 followed by one
 * block per game. Each game block reserves its own base and puts a given message at the same
 * offset, which is the quickest way to find or add a code: leave-table is base plus one, deal-card
 * plus three, join-info plus six and join-from-find plus thirteen. Response numbers are not the
 * request numbers plus a fixed step, for example GET_PROFILE is RQ5 while PROFILE is RP6 and
 * MAKE_FRIEND is RQ44 while its response is RP43, so look up each side separately.
 */
package com.quanedor.command;

/*
 Response
 */
public interface ResponseIds {

    /**
     * General responses run from RP1 to RP64 with gaps, plus RP99, and values are out of
     * declaration order: GET_PARTNERINFO RP57 and GET_PARAMS RP58 come before GET_SMS_SORT_CODE
     * RP49.
     */
    public static final String FAULT = "RP1";
    public static final String LOGIN_SUCCESS = "RP2";
    public static final String REGISTER_SUCCESS = "RP3";
    public static final String ROOMS_LIST = "RP4";
    public static final String TABLES_LIST = "RP5";
    public static final String PROFILE = "RP6";
    public static final String INIT_GAMES = "RP7";
    public static final String MODIFY_PROFILE_SEX = "RP21";
    public static final String MODIFY_PROFILE = "RP22";
    public static final String RECORD_LIST = "RP23";
    public static final String GET_USER_MONEY = "RP24";
    public static final String BUY_AVATAR = "RP25";
    public static final String GET_USER_MONEY_FOR_SHOP = "RP26";
    public static final String GET_TOP_RICHS = "RP27";
    public static final String GET_TOP_BIGTWO = "RP28";
    public static final String GIVE_KEM = "RP29";
    public static final String CHANGE_PASSWORD = "RP30";
    public static final String RECOVER_PASSWORD = "RP31";
    public static final String SAVE_VIBRATION_CONFIG = "RP32";
    public static final String GET_VIBRATION_CONFIG = "RP33";
    public static final String BROADCAST_MESSAGE = "RP34";
    public static final String GET_FRIENDS = "RP35";
    public static final String ADD_FRIEND = "RP36";
    public static final String REMOVE_FRIEND = "RP37";
    public static final String CHAT_FRIEND_ONLINE = "RP38";
    public static final String CHAT_MESSAGE = "RP39";
    public static final String GET_MESSAGES = "RP40";
    public static final String REMOVE_MESSAGE = "RP41";
    public static final String MODIFY_MESSAGE_IS_READ = "RP42";
    public static final String MAKE_FRIEND = "RP43";
    public static final String GET_EVENT = "RP44";
    public static final String SAVE_EVENT = "RP45";
    public static final String ADD_FEEDBACK = "RP46";
    public static final String PLAYER_INFO = "RP47";
    public static final String PLAYER_INFO_BT_SCREEN = "RP48";
    public static final String GET_PARTNERINFO = "RP57";
    public static final String GET_PARAMS = "RP58";
    public static final String GET_SMS_SORT_CODE = "RP49";
    public static final String GET_FRIEND_INFO = "RP64";
    /**
     * Get INAPP
     */
    public static final String GET_INAPP = "RP99";
    /**
     * Get top
     */
    public static final String GET_TOP_POKER3 = "RP50";
    /**
     * Top-list codes follow a different order from their requests: POKER3, TLMN and PHOM are RP50,
     * RP51 and RP52 here but RQ52, RQ55 and RQ56 on the request side.
     */
    public static final String GET_TOP_PHOM = "RP52";
    public static final String GET_TOP_TLMN = "RP51";
    public static final String GET_TOP_PLAYER_FRIENDS = "RP56";
    public static final String GET_FRIEND_LIST_FRIENDS = "RP55";
    public static final String GET_WAITING_ROOM_FRIENDS = "RP54";
    public static final String TOP_UP_CARD = "RP53";
    /**
     * Caro server response
     */
    public static final String CARO_JOIN_INFO = "RP1";
    /**
     * P3
     */
    public static final String P3_JOIN_INFO = "RP126";
    /**
     * Poker3 responses use base RP120: fold at base, leave plus one, respond-leave plus two, deal
     * plus three, finish plus four, call plus five, join info plus six, bet plus seven, ready info
     * plus eight, start reply plus nine, chat plus ten, kick plus eleven, ready reply plus twelve,
     * join-from-find plus thirteen and robot join plus fourteen.
     */
    public static final String P3_JOIN_INFO_FROM_FIND = "RP133";
    public static final String P3_JOIN_INFO_ROBOT = "RP134";
    public static final String P3_LEAVE_TABLE = "RP121";
    public static final String P3_RESPOND_LEAVE = "RP122";
    public static final String P3_FOLD = "RP120";
    public static final String P3_CALL = "RP125";
    public static final String P3_DEAL_CARD = "RP123";
    public static final String P3_FINISH = "RP124";
    public static final String P3_SET_BET_MONEY = "RP127";
    public static final String P3_READY_INFO = "RP128";
    public static final String P3_CHAT = "RP130";
    public static final String P3_KICK = "RP131";
    public static final String P3_RESPOND_START = "RP129";
    public static final String P3_RESPOND_READY = "RP132";

    /**
     * Poker3 player info takes plus fifteen and sixteen, whereas TLMN, Phom, Cao and Bacay put the
     * screen variant at plus seventeen and player info at plus eighteen.
     */
    public static final String P3_PLAYER_INFO = "RP135";
    public static final String P3_PLAYER_INFO_P3_SCREEN = "RP136";

    /**
     * BT server response
     */
    public static final String BT_IGNORE = "RP100";
    /**
     * BT block with base RP100 uses the Poker3 offsets with BT_IGNORE at base and BT_MOVE at plus
     * five; its join-from-find reply is RP113, base plus thirteen.
     */
    public static final String BT_LEAVE_TABLE = "RP101";
    public static final String BT_RESPOND_LEAVE = "RP102";
    public static final String BT_SET_BET_MONEY = "RP107";
    public static final String BT_DEAL_CARD = "RP103";
    public static final String BT_FINISH = "RP104";
    public static final String BT_MOVE = "RP105";
    public static final String BT_JOIN_INFO = "RP106";
    public static final String BT_READY_INFO = "RP108";
    public static final String BT_RESPOND_START = "RP109";
    public static final String BT_CHAT = "RP110";
    public static final String BT_KICK = "RP111";
    public static final String BT_RESPOND_READY = "RP112";
    public static final String BT_JOIN_INFO_FROM_FIND = "RP113";
    
    /**
     * Bacay's first part, base RP250, has BACAY_LAT at base and BACAY_LAT_HET at plus five, the
     * slot where BT has move; the rest of the block, RP264 to RP269, is declared further down.
     */
    public static final String BACAY_LAT = "RP250";
    public static final String BACAY_LAT_HET = "RP255";
    public static final String BACAY_LEAVE_TABLE = "RP251";
    public static final String BACAY_RESPOND_LEAVE = "RP252";
    public static final String BACAY_DEAL_CARD = "RP253";
    public static final String BACAY_FINISH = "RP254";
    public static final String BACAY_READY_INFO = "RP258";
    public static final String BACAY_JOIN_INFO = "RP256";
    public static final String BACAY_JOIN_INFO_FROM_FIND = "RP263";
    public static final String BACAY_RESPOND_START = "RP259";
    public static final String BACAY_SET_BET_MONEY = "RP257";
    public static final String BACAY_CHAT = "RP260";
    public static final String BACAY_KICK = "RP261";
    public static final String BACAY_RESPOND_READY = "RP262";
    /**
     * tlmn server
     */
    public static final String TLMN_IGNORE = "RP150";
    /**
     * TLMN block with base RP150 follows the BT offsets up to join-from-find at plus thirteen,
     * then respond-join, auto-invite, table password, screen player info and player info at plus
     * fourteen to plus eighteen, RP164 to RP168.
     */
    public static final String TLMN_LEAVE_TABLE = "RP151";
    public static final String TLMN_RESPOND_LEAVE = "RP152";
    public static final String TLMN_SET_BET_MONEY = "RP157";
    public static final String TLMN_DEAL_CARD = "RP153";
    public static final String TLMN_FINISH = "RP154";
    public static final String TLMN_MOVE = "RP155";
    public static final String TLMN_JOIN_INFO = "RP156";
    public static final String TLMN_READY_INFO = "RP158";
    public static final String TLMN_RESPOND_START = "RP159";
    public static final String TLMN_CHAT = "RP160";
    public static final String TLMN_KICK = "RP161";
    public static final String TLMN_RESPOND_READY = "RP162";
    public static final String TLMN_JOIN_INFO_FROM_FIND = "RP163";
    public static final String TLMN_RESPOND_JOIN = "RP164";

    public static final String TLMN_PLAYER_INFO = "RP168";
    public static final String TLMN_PLAYER_INFO_BT_SCREEN = "RP167";
    public static final String TLMN_SET_TABLE_PASSWORD = "RP166";
    public static final String TLMN_AUTO_INVITE_PLAY = "RP165";

    /**
     * phom server
     */
    public static final String PHOM_RECEIVE_CARD = "RP180";
    /**
     * Phom block with base RP180 matches TLMN through plus eighteen (RP198), then adds
     * receive-card, eat-card, PHOM_HA_PHOM and move replies at RP199 to RP204; no code in this
     * interface uses RP205 to RP219, below the Cao base RP220.
     */
    public static final String PHOM_LEAVE_TABLE = "RP181";
    public static final String PHOM_RESPOND_LEAVE = "RP182";
    public static final String PHOM_SET_BET_MONEY = "RP187";
    public static final String PHOM_DEAL_CARD = "RP183";
    public static final String PHOM_FINISH = "RP184";
    public static final String PHOM_MOVE = "RP185";
    public static final String PHOM_JOIN_INFO = "RP186";
    public static final String PHOM_READY_INFO = "RP188";
    public static final String PHOM_RESPOND_START = "RP189";
    public static final String PHOM_CHAT = "RP190";
    public static final String PHOM_KICK = "RP191";
    public static final String PHOM_RESPOND_READY = "RP192";
    public static final String PHOM_JOIN_INFO_FROM_FIND = "RP193";
    public static final String PHOM_RESPOND_JOIN = "RP194";
    public static final String PHOM_AUTO_INVITE_PLAY = "RP195";
    public static final String PHOM_SET_TABLE_PASSWORD = "RP196";
    public static final String PHOM_PLAYER_INFO_BT_SCREEN = "RP197";
    public static final String PHOM_PLAYER_INFO = "RP198";
    public static final String PHOM_RESPOND_RECEIVE_CARD = "RP199";
    public static final String PHOM_RESPOND_EAT_CARD = "RP200";
    public static final String PHOM_EAT_CARD_RESPONSE = "RP201";
    public static final String PHOM_HA_PHOM_RESPONSE = "RP202";
    public static final String PHOM_RESPOND_HA_PHOM = "RP203";
    public static final String PHOM_RESPOND_MOVE = "RP204";
    
    
    
    /**
     * CAO
     */
    public static final String CAO_LEAVE_TABLE = "RP221";
    /**
     * Cao block with base RP220 has CAO_LAT at base and CAO_LAT_HET at plus five, then the shared
     * offsets through player info at plus eighteen, RP238; GET_TOP_CAO takes plus nineteen, RP239.
     */
    public static final String CAO_RESPOND_LEAVE = "RP222";
    public static final String CAO_DEAL_CARD = "RP223";
    public static final String CAO_FINISH = "RP224";
    public static final String CAO_LAT_HET = "RP225";
    public static final String CAO_JOIN_INFO = "RP226";
    public static final String CAO_SET_BET_MONEY = "RP227";
    public static final String CAO_READY_INFO = "RP228";
    public static final String CAO_RESPOND_START = "RP229";
    public static final String CAO_CHAT = "RP230";
    public static final String CAO_KICK = "RP231";
    public static final String CAO_RESPOND_READY = "RP232";
    public static final String CAO_JOIN_INFO_FROM_FIND = "RP233";
    public static final String CAO_RESPOND_JOIN = "RP234";
    public static final String CAO_AUTO_INVITE_PLAY = "RP235";
    public static final String CAO_SET_TABLE_PASSWORD = "RP236";
    public static final String CAO_PLAYER_INFO_BT_SCREEN = "RP237";
    public static final String CAO_PLAYER_INFO = "RP238";
    public static final String CAO_LAT = "RP220";
    
    public static final String GET_TOP_CAO = "RP239";

    /**
     * bacay
     */
    public static final String BACAY_PLAYER_INFO = "RP268";
    /**
     * These complete the Bacay block at plus fourteen to plus eighteen, the same slots TLMN uses,
     * declared in reverse order; GET_TOP_BACAY at RP269 takes plus nineteen, as GET_TOP_CAO does.
     */
    public static final String BACAY_PLAYER_INFO_BT_SCREEN = "RP267";
    public static final String BACAY_SET_TABLE_PASSWORD = "RP266";
    public static final String BACAY_AUTO_INVITE_PLAY = "RP265";
    public static final String BACAY_RESPOND_JOIN = "RP264";
    /**
     * get top bacay
     */
    public static final String GET_TOP_BACAY = "RP269";
    /**
     * Both reuse their request numbers, RQ350 and RQ300, as a few other pairs do, such as
     * GET_FRIEND_INFO at RQ64 and RP64.
     */
    public static final String TRANSFER_RESPONSE = "RP350";
    public static final String BONGDA_REQUEST_CLIENT_REFRESH = "RP300";

}
