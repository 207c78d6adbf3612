/*
 * Serializes a baicao chat command as {"cdc":{"ti":tableId,"un":userName,"ct":content}} and parses
 * that shape back into a fresh object. requestID and serviceId are fixed on the object and take no
 * part in the JSON.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoDoChatRequest {
    public final String requestID = "RQ187";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    /**
     * The chat text, sent under "ct" as a plain string with no length or content check here.
     */
    public String content;
    
    public CaoDoChatRequest(){
        
    }
    
    public CaoDoChatRequest(String userName, String tableId, String content){
        this.userName = userName;
        this.tableId = tableId;
        this.content = content;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is only printed, so the returned text holds just the keys put before the
        // error.
        try {
            jo.put("cdc", ji);
            ji.put("ti", tableId);
            ji.put("un", userName);
            ji.put("ct", content);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoDoChatRequest fromJSON(String jStringData){
        CaoDoChatRequest obj = new CaoDoChatRequest();
        
        // Parsing stops silently at the first failed read, in the order ti, un, ct. A message
        // lacking "un" therefore keeps tableId and leaves userName and content null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cdc");
                if (ji != null){
                    obj.tableId = ji.getString("ti");
                    obj.userName = ji.getString("un");
                    obj.content = ji.getString("ct");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
