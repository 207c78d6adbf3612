/*
 * Integer fault codes in three bands: account, shop and session faults from 0 to 11, table faults
 * for the card games from 30 to 38, and card-play codes from 41 to 44. Because these are
 * compile-time constants, Java copies each value into every class that reads it, so a renumbered
 * code takes effect there only once those classes are rebuilt.
 */
package com.quanedor.command;

public class FaultIds {
   public static final int FUNCTION_NOT_AVAILABLE = 0;
   public static final int UNKNOWN = 1;
   
   public static final int REGISTER_ACCOUNT_DUPLICATED = 2;
   public static final int REGISTER_AGENCY_NOT_EXIST = 3;
   
   public static final int LOGIN_INVALID_USERNAME_OR_PASSWORD = 4;
   public static final int LOGIN_ACCOUNT_IS_LOCKED = 5;
   
   public static final int SHOP_NOT_ENOUGH_MONEY = 6;
   public static final int GIVE_KEM_NOT_ENOUGH_MONEY = 7;
   public static final int GIVE_KEM_USER_TO_NOT_EXIST = 8;
   public static final int LOGIN_SESSION_CLOSED = 9;
   public static final int BROADCAST_MESSAGE = 10;
   public static final int ADD_FRIEND_USER_NOT_EXIST = 11;
     
   
   /**
    * No code here uses 12 to 29, so a new general fault can take one of them without entering the
    * table band that starts at 30.
    */
   public static final int BT_CANNOT_JOIN_TABLE_NOT_ENOUGH_MONEY = 30;
   public static final int BT_CANNOT_START_TABLE = 31;
   public static final int BT_CANNOT_JOIN_TABLE_TABLE_PLAYING = 32;
   
   public static final int P3_CANNOT_JOIN_TABLE = 33;
   public static final int P3_CANNOT_START_TABLE = 34;
   public static final int CANNOT_SET_MAX_PLAYERS = 35;
   public static final int CANNOT_JOIN_AS_MAX_PLAYERS = 36;
   public static final int MUST_INPUT_TABLE_PASSWORD = 37;
   public static final int TABLE_PASSWORD_INCORRECT = 38;
   
   public static final int PHOM_PHOM_ALREADY_EAT_CARD = 41;
   public static final int CARD_OK = 42;
   public static final int CARD_ERROR = 43;
   
   public static final int SERVER_MESSAGE = 44;

 
}
