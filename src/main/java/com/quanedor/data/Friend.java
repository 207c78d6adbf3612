/*
 * Mutable record of a friend's name, avatar, money, location by room and table, and online status.
 */
package com.quanedor.data;

public class Friend {
    public String userName;
    public String avatar;
    public long money;
    public String friendOf;
    public int roomNumber;
    public int tableNumber;
    public int roomType;
    public boolean isOnline = false;
    /**
     * Starts as an empty string rather than null, so toString never prints "null" for it.
     */
    public String userStatus = "";
    public boolean isInTable = false;
    
    public Friend() {
        
    }
    
    /**
     * Joins name and status with a space; with the default empty status this gives the name
     * followed by a trailing space.
     */
    public String toString() {
        return(this.userName + " " + this.userStatus);
    }
}
