/*
 * Wraps one user name in a "cpis" object for the "com" service and parses it back. The only
 * constructor takes no arguments, so userName must be set directly or through setUserName before
 * toJSON, or it goes out unset.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoPlayerInfoBTScreenRequest {
    public final String requestID = "RQ193";
    public final String serviceId = "com";
    public String userName;
    
    public CaoPlayerInfoBTScreenRequest(){
        
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is printed and swallowed, and the text built so far is returned.
        try {
            jo.put("cpis", ji);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoPlayerInfoBTScreenRequest fromJSON(String jStringData){
        CaoPlayerInfoBTScreenRequest obj = new CaoPlayerInfoBTScreenRequest();
        
        // Bad input, or a missing "cpis" or "un", is swallowed and leaves userName null, with no
        // sign of failure to the caller.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cpis");
                if (ji != null){
                    obj.userName = ji.getString("un");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
}
