/*
 * Encodes a baicao find-and-join command as a "crfjt" object with userName under "un", roomType
 * under "rt" and fromTable under "ft", and decodes it back. fromTable starts at -1 and is always
 * written, so the constructor used decides whether a real table number or -1 is sent.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoRequestFindAndJoinTableRequest {
    public final String requestID = "RQ189";
    public final String serviceId = "baicao";
    public String userName;
    public int roomType;
    /**
     * Stays -1 unless the three-argument constructor or fromJSON sets it.
     */
    public int fromTable = -1;
    
    public CaoRequestFindAndJoinTableRequest(){
        
    }
    
    /**
     * Leaves fromTable at -1, so toJSON sends "ft":-1.
     */
    public CaoRequestFindAndJoinTableRequest(String userName, int roomType){
        this.userName = userName;
        this.roomType = roomType;
    }
    
    public CaoRequestFindAndJoinTableRequest(String userName, int roomType, int fromTable){
        this.userName = userName;
        this.roomType = roomType;
        this.fromTable = fromTable;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // Errors are printed and not rethrown, so a partial JSON string may come back.
        try {
            jo.put("crfjt", ji);
            ji.put("un", userName);
            ji.put("rt", roomType);
            ji.put("ft", fromTable);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoRequestFindAndJoinTableRequest fromJSON(String jStringData){
        CaoRequestFindAndJoinTableRequest obj = new CaoRequestFindAndJoinTableRequest();
        
        // Parsing stops at the first failure. Input without "ft" keeps userName and roomType, and
        // fromTable remains -1 because the failed getInt assigns nothing.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("crfjt");
                if (ji != null){
                    obj.userName = ji.getString("un");
                    obj.roomType = ji.getInt("rt");
                    obj.fromTable = ji.getInt("ft");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
    
}
