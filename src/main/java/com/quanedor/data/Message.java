/*
 * Plain holder for one user message, marked unread until isRead is set.
 */
package com.quanedor.data;

public class Message {
    
    public long id;
    public String userName;
    public String messageFrom;
    public boolean isRead = false;
    public String message;
    
    public Message() {
        
    }
}
