/*
 * Integer command codes declared in an interface, so every field is implicitly public, static and
 * final; numbering jumps from 5 to 20 and skips 24, leaving those values unused.
 */
package com.quanedor.command;

public interface CommandIds {
   public static final int FAULT = 1;
   public static final int LOGIN = 2;
   public static final int SIGNUP = 3;
   public static final int GET_ROOMS_LIST = 4;
   public static final int GET_TABLES_LIST = 5;
   
   public static final int GET_PROFILE = 20;
   public static final int MODIFY_PROFILE_SEX = 21;
   public static final int MODIFY_PROFILE = 22;
   public static final int GET_USER_MONEY = 23;
   public static final int BUY_AVATAR = 25;
   public static final int GET_USER_MONEY_FOR_SHOP = 26;
   public static final int GIVE_KEM = 27;
   
}
