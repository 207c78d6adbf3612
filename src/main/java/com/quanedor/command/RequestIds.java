/*
 * Request codes, each an RQ-prefixed string, with general account, social and shop codes first and
 * then one block per card game. Inside a game block a code sits at a fixed offset from the block's
 * join code, so one action in different games differs only by that base: exit is base plus one,
 * giving RQ101 for BT, RQ131 for TLMN and RQ151 for Phom. Declaration order does not follow
 * numeric order, so read the values rather than the position of a line.
 */
package com.quanedor.command;

/*
 Request
 */
public interface RequestIds {

    /**
     * The general codes here run from RQ1 to RQ99; the game blocks begin at RQ100.
     */
    public static final String LOGIN_OLD_VERSION = "RQ1";
    public static final String REGISTER = "RQ2";
    public static final String GET_ROOMS_LIST = "RQ3";
    public static final String GET_TABLES_LIST = "RQ4";
    public static final String GET_PROFILE = "RQ5";
    public static final String INIT_GAMES = "RQ6";
    public static final String PING = "RQ7";
    public static final String LOGIN = "RQ8";
    public static final String MODIFY_PROFILE_SEX = "RQ21";
    public static final String MODIFY_PROFILE = "RQ22";
    public static final String GET_REWARD = "RQ23";
    public static final String GET_USER_MONEY = "RQ24";
    public static final String BUY_AVATAR = "RQ25";
    public static final String GET_USER_MONEY_FOR_SHOP = "RQ25";
    public static final String GET_TOP_RICHS = "RQ26";
    public static final String GET_TOP_BIGTWO = "RQ27";
    public static final String GIVE_KEM = "RQ28";
    public static final String CHANGE_PASSWORD = "RQ29";
    public static final String RECOVER_PASSWORD = "RQ30";
    public static final String SAVE_VIBRATION_CONFIG = "RQ31";
    public static final String GET_VIBRATION_CONFIG = "RQ32";
    public static final String BROADCAST_MESSAGE = "RQ33";
    public static final String GET_FRIENDS = "RQ34";
    public static final String ADD_FRIEND = "RQ35";
    public static final String REMOVE_FRIEND = "RQ36";
    public static final String CHAT_MESSAGE = "RQ37";
    public static final String ADD_MESSAGE = "RQ38";
    public static final String GET_MESSAGES = "RQ39";
    public static final String REMOVE_MESSAGE = "RQ40";
    public static final String REMOVE_ALL_MESSAGES = "RQ41";
    public static final String MODIFY_MESSAGE_IS_READ = "RQ42";
    public static final String MODIFY_LAST_CHECK_MESSAGE = "RQ43";
    public static final String MAKE_FRIEND = "RQ44";
    public static final String GET_EVENT = "RQ45";
    public static final String SAVE_EVENT = "RQ46";
    public static final String GET_PLAYER_INFO = "RQ48";
    public static final String GET_PLAYER_INFO_BT_SCREEN = "RQ49";
    /**
     * Numbers 50 to 57 are spread out of order across these lines (RQ51 before RQ50, RQ57 before
     * RQ56), so check the values around a gap before choosing a new code.
     */
    public static final String GET_SMS_SORT_CODE = "RQ51";
    public static final String MODIFY_ACCOUNT_STATUS = "RQ50";
    public static final String REJECT_ALL_AUTO_INVITE_PLAY = "RQ53";
    public static final String REJECT_AUTO_INVITE_PLAY = "RQ54";
    public static final String TOP_UP_CARD = "RQ57";
    public static final String GET_TOP_PHOM = "RQ56";
    public static final String GET_TOP_TLMN = "RQ55";
    public static final String GET_TOP_POKER3 = "RQ52";
    public static final String GET_FRIEND_LIST_FRIENDS = "RQ60";
    public static final String GET_TOP_PLAYERS_FRIENDS = "RQ61";
    public static final String GET_WAITING_ROOM_FRIENDS = "RQ58";
    public static final String INVITE_FRIEND = "RQ59";
    public static final String SELL_XU = "RQ62";
    public static final String GET_FRIEND_INFO = "RQ64";
    /**
     * RQ99 is the last general code before the first game block at RQ100.
     */
    public static final String INAPP = "RQ99";

    /**
     * Poker3 server Requests
     */
    public static final String P3_JOIN_TABLE = "RQ110";
    /**
     * Poker3 block with base RQ110: join at base, find-and-join at plus nine, then exit, bet,
     * ready and start at plus one to plus four, fold plus five, chat plus six, kick plus seven and
     * call plus eight.
     */
    public static final String P3_FIND_AND_JOIN_TABLE = "RQ119";
    public static final String P3_EXIT_TABLE = "RQ111";
    public static final String P3_SET_BET_MONEY = "RQ112";
    public static final String P3_READY = "RQ113";
    public static final String P3_START_TABLE = "RQ114";
    public static final String P3_FOLD = "RQ115";
    public static final String P3_CHAT = "RQ116";
    public static final String P3_KICK = "RQ117";
    public static final String P3_CALL = "RQ118";

    /**
     * Player info takes plus twelve and thirteen, as in the TLMN, Phom, Cao and Bacay blocks,
     * while the robot requests take plus ten and eleven, the slots those blocks use for max
     * players and table password.
     */
    public static final String P3_GET_PLAYER_INFO = "RQ122";
    public static final String P3_GET_PLAYER_INFO_P3_SCREEN = "RQ123";
    public static final String P3_JOIN_TABLE_ROBOT = "RQ120";
    public static final String P3_SET_BET_ROBOT = "RQ121";

    //  2. For BT Server
    public static final String BT_JOIN_TABLE = "RQ100";
    /**
     * BT block with base RQ100 and the same layout as Poker3: find-and-join is RQ109, base plus
     * nine, and move takes plus eight where Poker3 has call.
     */
    public static final String BT_FIND_AND_JOIN_TABLE = "RQ109";
    public static final String BT_EXIT_TABLE = "RQ101";
    public static final String BT_SET_BET_MONEY = "RQ102";
    public static final String BT_READY = "RQ103";
    public static final String BT_START_TABLE = "RQ104";
    public static final String BT_SEND_DENY = "RQ105";
    public static final String BT_CHAT = "RQ106";
    public static final String BT_KICK = "RQ107";
    public static final String BT_MOVE = "RQ108";
    /**
     * Caro server Request
     *
     */
    public static final String CARO_JOIN_TABLE = "RQ1";
    /**
     * TLMN server Request
     */
    public static final String TLMN_JOIN_TABLE = "RQ130";
    /**
     * TLMN block with base RQ130 repeats the BT offsets from plus zero to plus nine and adds max
     * players, table password and the two player-info requests at plus ten to plus thirteen,
     * ending at RQ143.
     */
    public static final String TLMN_FIND_AND_JOIN_TABLE = "RQ139";
    public static final String TLMN_EXIT_TABLE = "RQ131";
    public static final String TLMN_SET_BET_MONEY = "RQ132";
    public static final String TLMN_READY = "RQ133";
    public static final String TLMN_START_TABLE = "RQ134";
    public static final String TLMN_SEND_DENY = "RQ135";
    public static final String TLMN_CHAT = "RQ136";
    public static final String TLMN_KICK = "RQ137";
    public static final String TLMN_MOVE = "RQ138";
    public static final String TLMN_SET_MAX_PLAYERS = "RQ140";
    public static final String TLMN_SET_TABLE_PASSWORD = "RQ141";
    public static final String TLMN_GET_PLAYER_INFO = "RQ142";
    public static final String TLMN_GET_PLAYER_INFO_BT_SCREEN = "RQ143";

    /**
     * Phom request
     */
    public static final String PHOM_JOIN_TABLE = "RQ150";
    /**
     * Phom block with base RQ150 keeps the TLMN offsets but puts receive-card at plus five, and
     * adds eat card at plus fourteen (RQ164) and PHOM_HA_PHOM at plus fifteen (RQ165), declared in
     * reverse order.
     */
    public static final String PHOM_FIND_AND_JOIN_TABLE = "RQ159";
    public static final String PHOM_EXIT_TABLE = "RQ151";
    public static final String PHOM_SET_BET_MONEY = "RQ152";
    public static final String PHOM_READY = "RQ153";
    public static final String PHOM_START_TABLE = "RQ154";
    public static final String PHOM_RECEIVE_CARD = "RQ155";
    public static final String PHOM_CHAT = "RQ156";
    public static final String PHOM_KICK = "RQ157";
    public static final String PHOM_MOVE = "RQ158";
    public static final String PHOM_SET_MAX_PLAYERS = "RQ160";
    public static final String PHOM_SET_TABLE_PASSWORD = "RQ161";
    public static final String PHOM_GET_PLAYER_INFO = "RQ162";
    public static final String PHOM_GET_PLAYER_INFO_BT_SCREEN = "RQ163";
    public static final String PHOM_HA_PHOM = "RQ165";
    public static final String PHOM_EAT_CARD = "RQ164";
    /**
     * CAO request
     */
    public static final String CAO_JOIN_TABLE = "RQ180";
    /**
     * Cao block with base RQ180 has two actions where others have one: CAO_LAT at plus five and
     * CAO_LAT_HET at plus six, which moves chat and kick to plus seven and eight; GET_TOP_CAO,
     * declared near the end, takes plus fourteen, RQ194.
     */
    public static final String CAO_FIND_AND_JOIN_TABLE = "RQ189";
    public static final String CAO_EXIT_TABLE = "RQ181";
    public static final String CAO_SET_BET_MONEY = "RQ182";
    public static final String CAO_READY = "RQ183";
    public static final String CAO_START_TABLE = "RQ184";
    public static final String CAO_LAT = "RQ185";
    public static final String CAO_LAT_HET = "RQ186";
    public static final String CAO_CHAT = "RQ187";
    public static final String CAO_KICK = "RQ188";
    public static final String CAO_SET_MAX_PLAYERS = "RQ190";
    public static final String CAO_SET_TABLE_PASSWORD = "RQ191";
    public static final String CAO_GET_PLAYER_INFO = "RQ192";
    public static final String CAO_GET_PLAYER_INFO_BT_SCREEN = "RQ193";
    /**
     * Bacay server Request
     */
    public static final String BACAY_JOIN_TABLE = "RQ200";
    /**
     * Bacay block with base RQ200 mirrors Cao offset for offset, so each Bacay code is the Cao
     * code plus twenty: CAO_KICK RQ188 becomes BACAY_KICK RQ208, and the top list RQ194 becomes
     * RQ214.
     */
    public static final String BACAY_FIND_AND_JOIN_TABLE = "RQ209";
    public static final String BACAY_EXIT_TABLE = "RQ201";
    public static final String BACAY_SET_BET_MONEY = "RQ202";
    public static final String BACAY_READY = "RQ203";
    public static final String BACAY_START_TABLE = "RQ204";
    public static final String BACAY_LAT = "RQ205";
    public static final String BACAY_LAT_HET = "RQ206";
    public static final String BACAY_CHAT = "RQ207";
    public static final String BACAY_KICK = "RQ208";
    public static final String BACAY_SET_MAX_PLAYERS = "RQ210";
    public static final String BACAY_SET_TABLE_PASSWORD = "RQ211";
    public static final String BACAY_GET_PLAYER_INFO = "RQ212";
    public static final String BACAY_GET_PLAYER_INFO_BT_SCREEN = "RQ213";
    /**
     * Get top BACAY
     */
    public static final String GET_TOP_BACAY = "RQ214";
    public static final String GET_TOP_CAO = "RQ194";


    //chat
    public static final String CHAT_NORMAL = "NM01";

    /**
     * RQ47 fills the gap in the general range between SAVE_EVENT at RQ46 and GET_PLAYER_INFO at
     * RQ48, although it is declared here.
     */
    public static final String ADD_FEEDBACK = "RQ47";
    /**
     * RQ300 and RQ350 lie above every game block, and RQ124 falls between the Poker3 block ending
     * at RQ123 and the TLMN block starting at RQ130, so none of these three overlaps a game code.
     */
    public static final String BONGDA_REQUEST_CLIENT_REFRESH = "RQ300";
    public static final String BROADCAST_MESSAGES = "RQ124";
    public static final String TRANSFER_XU = "RQ350";
}
