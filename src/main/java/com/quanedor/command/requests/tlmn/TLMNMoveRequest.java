/*
 * Encodes a move on a table under "tmr": user, table, move type, turn counter and an int array of
 * cards. The cards go to a JSON array through Utils and come back through the matching Utils call.
 * Both calls are given the tag "c", so that tag must match on each side. fromJSON fills the fields
 * in key order and stops at the first failure.
 */
package com.quanedor.command.requests.tlmn;

import com.quanedor.util.Utils;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNMoveRequest {
	public String userName;
	public String tableId;
	public int moveType;
	/**
	 * Sent as "tc" and copied straight from the constructor argument, unchanged.
	 */
	public int turnCounter;
	public int[] cards;
	
	// Empty contructor
	public TLMNMoveRequest()
	{
	}

	// Constructor
    public TLMNMoveRequest(String aUserName, String aTableId, int[] aCards, int aMoveType, String aCardInfo, int aTurnCounter) {
    	userName = aUserName;
    	tableId = aTableId;
    	// The array reference is kept as given, so later changes to the caller's array show up in
    	// the next toJSON.
    	cards = aCards;
    	moveType = aMoveType;
    	turnCounter = aTurnCounter;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tmr", infoJS);
            infoJS.put("un", userName);
            infoJS.put("ti", tableId);
            infoJS.put("mt", moveType);
            infoJS.put("tc", turnCounter);
            infoJS.put("cs", Utils.intArrayToJsonArray(cards, "c"));
            
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNMoveRequest fromJSON(String ji){
    	// If "cs" is missing or not an array, getJSONArray throws. cards then stays null, although
    	// the four earlier fields are already set.
    	TLMNMoveRequest obj = new TLMNMoveRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tmr");
                    if ( extrajs != null){
                    	obj.userName = extrajs.getString("un");
                    	obj.tableId = extrajs.getString("ti");
                    	obj.moveType = extrajs.getInt("mt");
                    	obj.turnCounter = extrajs.getInt("tc");
                    	JSONArray cardsJS = extrajs.getJSONArray("cs");
                    	obj.cards = Utils.jsonArrayToIntArray(cardsJS, "c");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
