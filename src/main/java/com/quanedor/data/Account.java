/*
 * Mutable record of a user's profile, client versions, money, avatar and status fields, with one
 * check on the status code.
 */
package com.quanedor.data;

import java.util.Date;

public class Account {
    
    public String userName;
    public String password;
    public String fullName;
    public String address;
    public String phone;
    public int sex;
    public String yearBorn;
    public String identityNumber;
    public String agency;
    public String associateMobileNumber;
    public int config;
    public String clientVersion;
    public String midletVersion;
        
    public String userStatus;    
    public long money;
    /**
     * Defaults to -1, so a newly built Account is not locked.
     */
    public int status = -1;
    
    public String avatar;
    public Date lastBuyAvatarTime;
    public Date lastTimeCheckMessage;
    
    public String province;
    
    public Account() {
        
    }
    
    /**
     * Only status code 3 counts as locked; every other value, the -1 default included, returns
     * false.
     */
    public boolean isLocked() {
       return(this.status == 3);
    }
}
