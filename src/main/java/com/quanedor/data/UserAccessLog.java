/*
 * Plain holder for one user's login and logout times.
 */
package com.quanedor.data;

import java.util.Date;

public class UserAccessLog
{    
    public Date loginTime;
    public Date logoutTime;
    public String userName;
    
    public UserAccessLog()
    {
        
    }
}
