/*
 * Wraps one user name in a "cpi" object for the "com" service and reads it back. With only a
 * no-argument constructor, callers must fill userName, directly or through setUserName, before
 * calling toJSON.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoPlayerInfoRequest {
    public final String requestID = "RQ192";
    public final String serviceId = "com";
    public String userName;
    
    public CaoPlayerInfoRequest(){
        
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
        
        // Exceptions here are printed only, so the output may be partial.
        try {
            jo.put("cpi", ji);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoPlayerInfoRequest fromJSON(String jStringData){
        CaoPlayerInfoRequest obj = new CaoPlayerInfoRequest();
        
        // Unparseable input, or a missing "cpi" or "un", is swallowed and returns an object whose
        // userName is null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cpi");
                if (ji != null){
                    obj.userName = ji.getString("un");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
