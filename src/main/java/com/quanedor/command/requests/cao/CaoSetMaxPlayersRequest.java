/*
 * Serializes a baicao max-players command as a "csmp" object with tableId under "ti", maxPlayers
 * under "mp" and userName under "un", and parses the same keys back. requestID and serviceId are
 * not part of the JSON.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoSetMaxPlayersRequest {
    public String requestID = "RQ190";
    public final String serviceId = "baicao";
    public int maxPlayers;
    public String tableId;
    public String userName;
    
    public CaoSetMaxPlayersRequest(){
        
    }
    
    /**
     * The argument order is maxPlayers, tableId, userName. The two strings can be swapped without
     * a compile error, which would send each under the other's key.
     */
    public CaoSetMaxPlayersRequest(int maxPlayers, String tableId, String userName){
        this.maxPlayers = maxPlayers;
        this.tableId = tableId;
        this.userName = userName;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // Failures are printed and swallowed, and the partial JSON is still returned.
        try {
            jo.put("csmp", ji);
            ji.put("ti", tableId);
            ji.put("mp", maxPlayers);
            ji.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoSetMaxPlayersRequest fromJSON(String jStringData){
        CaoSetMaxPlayersRequest obj = new CaoSetMaxPlayersRequest();
        
        // Reads go ti, mp, un. If "mp" cannot be read as an int, tableId is kept, maxPlayers stays
        // 0 and userName stays null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("csmp");
                if (ji != null){
                    obj.tableId = ji.getString("ti");
                    obj.maxPlayers = ji.getInt("mp");
                    obj.userName = ji.getString("un");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
