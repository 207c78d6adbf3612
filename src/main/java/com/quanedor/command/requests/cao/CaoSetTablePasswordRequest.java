/*
 * Converts a baicao set-password command to and from a "cstp" object with tableId under "ti",
 * tablePassword under "tp" and userName under "un". Unlike the join request, "tp" is always
 * written here with no flag. requestID and serviceId are not serialized.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoSetTablePasswordRequest {
    public String requestID = "RQ191";
    public final String serviceId = "baicao";
    public String tablePassword;
    public String tableId;
    public String userName;
    
    public CaoSetTablePasswordRequest(){
        
    }
    
    /**
     * All three parameters are strings in the order tablePassword, tableId, userName. Any mix-up
     * compiles and puts the values under the wrong keys.
     */
    public CaoSetTablePasswordRequest(String tablePassword, String tableId, String userName){
        this.tablePassword = tablePassword;
        this.tableId = tableId;
        this.userName = userName;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is printed and dropped, so the caller still receives a string.
        try {
            jo.put("cstp", ji);
            ji.put("ti", tableId);
            ji.put("tp", tablePassword);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoSetTablePasswordRequest fromJSON(String jStringData){
        CaoSetTablePasswordRequest obj = new CaoSetTablePasswordRequest();
        
        // Reads go ti, tp, un and stop at the first failure. A missing "tp" keeps tableId and
        // leaves tablePassword and userName null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cstp");
                if (ji != null){
                    obj.tableId = ji.getString("ti");
                    obj.tablePassword = ji.getString("tp");
                    obj.userName = ji.getString("un");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
