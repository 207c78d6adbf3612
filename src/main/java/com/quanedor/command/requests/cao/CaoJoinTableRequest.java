/*
 * Encodes a baicao join-table command as a "cjt" object carrying userName, roomType, tableId and a
 * password flag, and decodes the same shape. The flag "hp" controls both whether "tp" is written
 * and whether it is read, so a password only travels when the flag is true. requestID and
 * serviceId are not part of the JSON.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoJoinTableRequest {
    public final String requestID = "RQ180";
    public final String serviceId = "baicao";
    public String userName;
    public int roomType;
    public String tableId;
    /**
     * Defaults to false, so an object from the no-argument constructor, or from fromJSON on
     * unreadable input, has no password.
     */
    public boolean hasPassword = false;
    public String tablePassword;
    
    public CaoJoinTableRequest(){
        
    }
    
    public CaoJoinTableRequest(String userName, int roomType, String tableId, boolean hasPassword, String tablePassword){
        this.userName = userName;
        this.roomType = roomType;
        this.tableId = tableId;
        this.hasPassword = hasPassword;
        this.tablePassword = tablePassword;
    }

    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        try {
            jo.put("cjt", ji);
            ji.put("un", userName);
            ji.put("rt", roomType);
            ji.put("ti", tableId);
            ji.put("hp", hasPassword);
            // With hasPassword false, "tp" is left out even if tablePassword is set. For example,
            // ("u1", 1, "t7", false, "x") produces no "tp" key.
            if (hasPassword){
                ji.put("tp", tablePassword);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoJoinTableRequest fromJSON(String jStringData){
        CaoJoinTableRequest obj = new CaoJoinTableRequest();
        
        // Errors end parsing silently. If "rt" cannot be read as an int, userName is already set,
        // roomType stays 0 and tableId stays null.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cjt");
                if (ji != null){
                    obj.userName = ji.getString("un");
                    obj.roomType = ji.getInt("rt");
                    obj.tableId = ji.getString("ti");
                    obj.hasPassword = ji.getBoolean("hp");
                    // A "tp" in input whose "hp" is false is ignored and tablePassword stays null.
                    // If "hp" is true but "tp" is missing, that read fails and tablePassword also
                    // stays null.
                    if (obj.hasPassword){
                        obj.tablePassword = ji.getString("tp");
                    }
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
