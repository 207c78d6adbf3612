/*
 * Builds and reads a baicao kick command. It is a "cdk" object with tableId under "ti", userName
 * under "un" and the targeted user under "ur", and toJSON and fromJSON use the same three keys.
 * requestID and serviceId are not written into the JSON.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoDoKickRequest {
    public String requestID = "RQ188";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    /**
     * Sent under "ur", kept apart from userName, which goes under "un".
     */
    public String userRequested;
    
    public CaoDoKickRequest(){
        
    }
    
    public CaoDoKickRequest(String userName, String tableId, String userRequested){
        this.userName = userName;
        this.tableId = tableId;
        this.userRequested = userRequested;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is printed and dropped, so partial JSON may be returned.
        try {
            jo.put("cdk", ji);
            ji.put("ti", tableId);
            ji.put("un", userName);
            ji.put("ur", userRequested);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoDoKickRequest fromJSON(String jStringData){
        CaoDoKickRequest obj = new CaoDoKickRequest();
        
        // Reads run ti, un, ur and stop at the first failure. Missing "ur" leaves tableId and
        // userName set and userRequested null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cdk");
                if (ji != null){
                    obj.tableId = ji.getString("ti");
                    obj.userName = ji.getString("un");
                    obj.userRequested = ji.getString("ur");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
