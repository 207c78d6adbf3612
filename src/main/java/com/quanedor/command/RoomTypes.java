/*
 * Integer room type codes, 0 to 2, for normal, VIP and practice rooms.
 */
package com.quanedor.command;

public class RoomTypes {

    public static final int NORMAL = 0;
    public static final int VIP = 1;
    public static final int PRACTICE = 2;
}
