/*
 * Represents a chat message posted at a "bacay" table, with its table id, sender name and text.
 * toJSON wraps them under "bcr" as "ti", "un" and "c", and fromJSON reads the same layout back
 * into the public fields.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayChatResponse {
     // Data Members
    public final String serviceId = "bacay";
    /**
     * The response id is a fixed tag on the Java object and is not part of the serialized JSON.
     */
    public final String responseId = "RP260";
    public String tableId;
    public String userName;
    public String content;

    public BaCayChatResponse() {
    }

    public BaCayChatResponse(String tableId, String userName, String content) {
        this.tableId = tableId;
        this.userName = userName;
        this.content = content;
    }
    // Method
    //convert to JSON String data
    public String toJSON(){
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {
            // The sub-object is attached first and filled afterwards; the output still holds the
            // fields because jsonObj references this same instance.
            jsonObj.put("bcr",jsonSub);
            jsonSub.put("ti", tableId);
            jsonSub.put("un", userName);
            jsonSub.put("c", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    //convert JSON string data to response object user
    public static BaCayChatResponse fromJSON(String ji){
        // Parse failures are dropped silently. Keys are read in order, so a message missing "c"
        // keeps tableId and userName but leaves content null.
        BaCayChatResponse obj = new BaCayChatResponse();
        JSONObject jsonSub;
        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null){
                jsonSub = jsonObj.getJSONObject("bcr");
                if(jsonSub != null){
                    obj.tableId = jsonSub.getString("ti");
                    obj.userName = jsonSub.getString("un");
                    obj.content = jsonSub.getString("c");
                }
            }
        } catch (Exception e) {}
        return obj;
    }
}
