/*
 * Builds the "trfj" request, which carries a user name, a room type and a fromTable number, and
 * parses it back. Both constructors feed the same toJSON, which always writes all three keys. The
 * two-argument form therefore sends "ft":0.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNRequestFindAndJoinTableRequest {
	public String userName;
	public int roomType;
	/**
	 * Stays zero unless set by the three-argument constructor or by a parsed "ft". It is never
	 * left out of the JSON.
	 */
	public int fromTable = 0;
	
	// Empty contructor
	public TLMNRequestFindAndJoinTableRequest()
	{
	}

	// Constructor
    public TLMNRequestFindAndJoinTableRequest(String aUserName, int aRoomType) {
    	userName = aUserName;
    	roomType = aRoomType;
    }
    
    // Constructor
    public TLMNRequestFindAndJoinTableRequest(String aUserName, int aRoomType, int aFromTable) {
    	userName = aUserName;
    	roomType = aRoomType;
    	fromTable = aFromTable;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("trfj", infoJS);
            infoJS.put("un", userName);
            infoJS.put("rt", roomType);
            infoJS.put("ft", fromTable);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNRequestFindAndJoinTableRequest fromJSON(String ji){
    	TLMNRequestFindAndJoinTableRequest obj = new TLMNRequestFindAndJoinTableRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("trfj");
                    if ( extrajs != null){
                    	// Fields are read in the order un, rt, ft. If "ft" is missing, the
                    	// exception is swallowed and fromTable keeps its default 0, so a missing
                    	// key and an explicit 0 look the same.
                    	obj.userName = extrajs.getString("un");
                    	obj.roomType = extrajs.getInt("rt");
                    	obj.fromTable = extrajs.getInt("ft");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
