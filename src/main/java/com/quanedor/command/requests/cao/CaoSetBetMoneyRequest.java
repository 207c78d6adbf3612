/*
 * Converts a baicao bet-amount command to and from a "csbm" object with userName under "un",
 * tableId under "ti" and betMoney under "bm". requestID and serviceId stay on the object and are
 * not serialized.
 */
package com.quanedor.command.requests.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoSetBetMoneyRequest {
    public String requestID = "RQ182";
    public final String serviceId = "baicao";
    public String userName;
    /**
     * A long, written under "bm" and read back with getLong.
     */
    public long betMoney;
    public String tableId;
    
    public CaoSetBetMoneyRequest(){
        
    }
    
    /**
     * Takes tableId before betMoney, unlike the field order. userName and tableId are both
     * strings, so passing them swapped still compiles.
     */
    public CaoSetBetMoneyRequest(String userName, String tableId, long betMoney){
        this.userName = userName;
        this.betMoney = betMoney;
        this.tableId = tableId;
    }
    
    public String toJSON(){
        JSONObject jo = new JSONObject();
        JSONObject ji = new JSONObject();
        
        // A JSONException is printed only, so the returned text may lack later keys.
        try {
            jo.put("csbm", ji);
            ji.put("un", userName);
            ji.put("ti", tableId);
            ji.put("bm", betMoney);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }
    
    public static CaoSetBetMoneyRequest fromJSON(String jStringData){
        CaoSetBetMoneyRequest obj = new CaoSetBetMoneyRequest();
        
        // Reads run un, ti, bm. If "bm" is missing, the two strings are kept and betMoney stays 0.
        try  {
            JSONObject jo = new JSONObject(jStringData);
            if (jo != null) {
                JSONObject ji = jo.getJSONObject("csbm");
                if (ji != null){
                    obj.userName = ji.getString("un");
                    obj.tableId = ji.getString("ti");
                    obj.betMoney = ji.getLong("bm");
                }
            }
        } catch (Exception e) {
        }
        
        return obj;
    }
}
