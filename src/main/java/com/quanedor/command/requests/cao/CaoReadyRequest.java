/*
 * Serializes a baicao ready command as a "crr" object with userName under "un", tableId under "ti"
 * and the boolean ready under "r", and parses that shape back. requestID and serviceId are not
 * written.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoReadyRequest {
    public String requestID = "RQ183";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    /**
     * Defaults to false, which is also the value left by fromJSON when "r" cannot be read.
     */
    public boolean ready;
    
    public CaoReadyRequest(){
        
    }
    
    public CaoReadyRequest(String userName, String tableId, boolean ready){
        this.userName = userName;
        this.tableId = tableId;
        this.ready = ready;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is printed and swallowed, so the caller still gets a string.
        try {
            jo.put("crr", ji);
            ji.put("un", userName);
            ji.put("ti", tableId);
            ji.put("r", ready);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoReadyRequest fromJSON(String jStringData){
        CaoReadyRequest obj = new CaoReadyRequest();
        
        // Reads run un, ti, r and stop at the first failure. An "r" that cannot be read as a
        // boolean keeps userName and tableId and leaves ready false.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("crr");
                if (ji != null){
                    obj.userName = ji.getString("un");
                    obj.tableId = ji.getString("ti");
                    obj.ready = ji.getBoolean("r");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
}
