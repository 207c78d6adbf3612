/*
 * Converts a baicao command of tableId and userName to and from JSON, nested under the top-level
 * key "clr" as "ti" and "un". requestID and serviceId are held on the object and not serialized.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoLatRequest {
    public String requestID = "RQ185";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    
    public CaoLatRequest(){
        
    }
    
    public CaoLatRequest(String userName, String tableId){
        this.userName = userName;
        this.tableId = tableId;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // Errors are printed rather than thrown, so the returned text may lack keys.
        try {
            jo.put("clr", ji);
            ji.put("ti", tableId);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoLatRequest fromJSON(String jStringData){
        CaoLatRequest obj = new CaoLatRequest();
        
        // Exceptions end parsing silently. Input {"clr":{"ti":"t7"}} yields tableId "t7" and
        // userName null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("clr");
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
