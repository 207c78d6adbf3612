/*
 * Plain holder for one chip transfer: time, sender, receiver, amount and partner.
 */
package com.quanedor.data;

import java.util.Date;

public class SendChipLog
{    
    public Date datetime;
    public String sender;
    public String receiver;
    public long amount;
    public String partner;    
    
    public SendChipLog()
    {
        
    }
}
