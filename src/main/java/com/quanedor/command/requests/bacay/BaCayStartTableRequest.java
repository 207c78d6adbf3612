/*
 * Converts a bacay start-table command to and from JSON. toJSON puts userName under "un" and
 * tableId under "ti" inside a single top-level "bcst" object, and fromJSON reads the same shape
 * back into a new object. requestID and serviceId stay on the object and never appear in the JSON.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayStartTableRequest {
    public String requestID = "RQ204";
   public final String serviceId = "bacay";
    public String userName;
    public String tableId;
    
    public BaCayStartTableRequest(){
        
    }
    
    public BaCayStartTableRequest(String userName, String tableId){
        this.userName = userName;
        this.tableId = tableId;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException here is printed, not thrown, so the caller still gets the text of
        // whatever was put before the failure.
        try {
            jo.put("bcst", ji);
            ji.put("un", userName);
            ji.put("ti", tableId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static BaCayStartTableRequest fromJSON(String jStringData){
        BaCayStartTableRequest obj = new BaCayStartTableRequest();
        
        // Every failure is swallowed and the object built so far is returned. For example,
        // {"bcst":{"un":"u1"}} yields userName "u1" and tableId null, because the read of "ti"
        // fails after "un" was set.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("bcst");
                if (ji != null){
                    obj.userName = ji.getString("un");
                    obj.tableId = ji.getString("ti");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
}
