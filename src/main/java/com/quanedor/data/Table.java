/*
 * Mutable record of a table's id, status, owner, bet, lock and password, room, player slots and
 * turn fields. The player count can be recomputed from the name slots.
 */
package com.quanedor.data;

public class Table {
    public String id;
    
    public int status;
    
    public String owner;
    
    public long betAmount;
    
    public boolean locked;
    
    public String password;
    
    public int roomId;
    
    /**
     * Slots may be null; a null slot counts as empty in calculatePlayerQuantity.
     */
    public String[] playerNames;
    
    public int playerQuantity;
    
    public boolean[] playersBeingPlayed;

    public int maxPlayersAllow;
    
    public String oldTurn;
    
    public String turn;
    
    public Table() {
        
    }
    
    /**
     * Counts the non-null entries of playerNames and returns 0 if the array is null. For {"a",
     * null, "b"} it returns 2. It only returns the count and does not write playerQuantity.
     */
    public byte calculatePlayerQuantity() {
        byte count = 0;
        
        if (this.playerNames != null) {
            for (byte i = 0; i < this.playerNames.length; i++) {
                if (this.playerNames[i] != null) {
                    count++;
                }              
            }
        }
        return(count);
    }
}
