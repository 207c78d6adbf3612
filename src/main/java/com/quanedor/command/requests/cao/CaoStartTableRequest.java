/*
 * Builds and parses a baicao start-table command: a "cst" object holding userName under "un" and
 * tableId under "ti". fromJSON restores those two fields, and requestID and serviceId are never
 * written.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoStartTableRequest {
    public final String requestID = "RQ184";
    public final String serviceId = "baicao";
    public String userName;
    public String tableId;
    
    public CaoStartTableRequest(){
        
    }
    
    public CaoStartTableRequest(String userName, String tableId){
        this.userName = userName;
        this.tableId = tableId;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // Errors are printed instead of thrown, so partial JSON may be returned.
        try {
            jo.put("cst", ji);
            ji.put("un", userName);
            ji.put("ti", tableId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoStartTableRequest fromJSON(String jStringData){
        CaoStartTableRequest obj = new CaoStartTableRequest();
        
        // Exceptions are swallowed. Input {"cst":{"ti":"t7"}} leaves both fields null, because
        // "un" is read first and its failure stops the read of "ti".
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("cst");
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
