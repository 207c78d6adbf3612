/*
 * Converts a baicao command holding only tableId and userName to and from JSON, nested under the
 * top-level key "clh" as "ti" and "un". requestID and serviceId are fields only and are not
 * serialized.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoLatHetRequest {
    public String requestID = "RQ186";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    
    public CaoLatHetRequest(){
        
    }
    
    public CaoLatHetRequest(String userName, String tableId){
        this.userName = userName;
        this.tableId = tableId;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is printed, and the partially built JSON is still returned.
        try {
            jo.put("clh", ji);
            ji.put("ti", tableId);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoLatHetRequest fromJSON(String jStringData){
        CaoLatHetRequest obj = new CaoLatHetRequest();
        
        // Any failure is swallowed. Because "ti" is read first, a missing "ti" leaves both fields
        // null even when "un" is present.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("clh");
                if (ji != null){
                    obj.tableId = ji.getString("ti");
                    obj.userName = ji.getString("un");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
}
