/*
 * Mutable record of one payment: sender, text, price, profit figures after telco and partner
 * shares, telco, type, message id, timestamp string, status and payment time. The money amounts
 * are doubles, and the timestamp is kept as a string apart from the Date paymentTime.
 */
package com.quanedor.data;

import java.util.Date;

public class Transaction {
    public String from;
    
    public String text;
    
    public double price;
    
    public double profitAfterTelco;
    
    public double sharePartnerProfit; 
    
    public double netProfit;
    
    public String note;
    
    public String telco;
    
    public String type;
    
    public String msgid;
    
    public String timestamp;
    
    public String status;
    
    public Date paymentTime;
    
    public Transaction() {
        
    }
}
