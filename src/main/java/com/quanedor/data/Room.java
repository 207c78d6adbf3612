/*
 * Plain holder of a room's id, type, solo flag and table counts.
 */
package com.quanedor.data;

public class Room {
    public int id;
    public int roomType;
    public boolean isSolo;
    public int tableQuantity;
    public int availableTableQuantity;

    public Room() {

    }
}
