/*
 * Carries a baicao exit-table command, encoded as a "cde" object holding tableId under "ti" and
 * userName under "un". fromJSON reverses toJSON for those two fields, while requestID and
 * serviceId never enter the JSON.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoDoExitRequest {
    public String requestID = "RQ181";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    
    public CaoDoExitRequest(){
        
    }
    
    public CaoDoExitRequest(String userName, String tableId){
        this.userName = userName;
        this.tableId = tableId;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // Errors are printed and not rethrown, so the method always returns a string, possibly
        // with keys missing.
        try {
            jo.put("cde", ji);
            ji.put("ti", tableId);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoDoExitRequest fromJSON(String jStringData){
        CaoDoExitRequest obj = new CaoDoExitRequest();
        
        // Exceptions are swallowed. If "cde" is absent, both fields stay null and the caller gets
        // an empty request instead of an error.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cde");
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
