/*
 * Carries a bet amount for a table and user under "tsbm", writing "un", "ti" and "bm" and reading
 * them back. The amount is a long on both sides: it is put as a long and read with getLong, so
 * this class never narrows it to int.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNSetBetMoneyRequest {
	public String userName;
	public String tableId;
	public long betMoney;
	
	// Empty contructor
	public TLMNSetBetMoneyRequest()
	{
	}

	// Constructor
    public TLMNSetBetMoneyRequest(String aUserName, String aTableId, long aBetMoney) {
    	userName = aUserName;
    	// The assignments run in a different order from the parameters, but each argument lands in
    	// its own field, so the order has no effect.
    	betMoney = aBetMoney;
    	tableId = aTableId;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tsbm", infoJS);
            infoJS.put("un", userName);
            infoJS.put("ti", tableId);
            infoJS.put("bm", betMoney);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNSetBetMoneyRequest fromJSON(String ji){
    	TLMNSetBetMoneyRequest obj = new TLMNSetBetMoneyRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tsbm");
                    if ( extrajs != null){
                    	obj.userName = extrajs.getString("un");
                    	obj.tableId = extrajs.getString("ti");
                    	// Read last. An absent or non-numeric "bm" leaves betMoney at 0 while
                    	// userName and tableId are already set, and the error is dropped.
                    	obj.betMoney = extrajs.getLong("bm");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
