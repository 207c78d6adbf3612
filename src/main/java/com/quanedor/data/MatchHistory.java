/*
 * Plain holder for one match log entry: table, partner, user, game, chip amount, time and log
 * text.
 */
package com.quanedor.data;

import java.util.Date;

public class MatchHistory {
    public String tableId;
    public String partner;
    public String userName;
    public String game;
    public long chip;
    public Date datetime;
    public String log;
    
    public MatchHistory() {
        
    }
}
