/*
 * Builds and parses the "tjt" request, which holds a user name, an integer room type, a table id
 * and an optional password. The hasPassword flag drives both sides. toJSON adds "tp" only when the
 * flag is true, and fromJSON reads "tp" only when "hp" came back true, so the flag and the
 * password stay consistent across a round trip.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNJoinTableRequest {
	public String userName;
	public int roomType;
	public String tableId;
	/**
	 * Defaults to false, so an instance built with the empty constructor sends no password.
	 */
	public boolean hasPassword = false;
	public String tablePassword;
	
	// Empty contructor
	public TLMNJoinTableRequest()
	{
	}

	// Constructor
    public TLMNJoinTableRequest(String aUserName, int aRoomType, String aTableId, boolean aHasPassword, String aTablePassword) {
    	userName = aUserName;
    	roomType = aRoomType;
    	tableId = aTableId;
    	hasPassword = aHasPassword;
    	tablePassword = aTablePassword;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tjt", infoJS);
            infoJS.put("un", userName);
            infoJS.put("rt", roomType);
            infoJS.put("ti", tableId);
            infoJS.put("hp", hasPassword);
            // Example: hasPassword false with tablePassword "x" still produces no "tp" key, so
            // that password is not sent.
            if ( hasPassword )
            	infoJS.put("tp", tablePassword);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNJoinTableRequest fromJSON(String ji){
    	TLMNJoinTableRequest obj = new TLMNJoinTableRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tjt");
                    if ( extrajs != null){
                    	obj.userName = extrajs.getString("un");
                    	obj.roomType = extrajs.getInt("rt");
                    	obj.tableId = extrajs.getString("ti");
                    	obj.hasPassword = extrajs.getBoolean("hp");
                    	// When "hp" is true but "tp" is missing, the lookup throws and the catch
                    	// swallows it. tablePassword then stays null while the earlier fields
                    	// remain set.
                    	if ( obj.hasPassword )
                        	obj.tablePassword = extrajs.getString("tp");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
