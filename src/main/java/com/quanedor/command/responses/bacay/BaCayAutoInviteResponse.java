/*
 * Carries an automatic table invitation for the "bacay" service and converts it to and from JSON.
 * Both directions use one object wrapped under the key "bcai", with table id "ti", room type "rt",
 * inviter "i" and bet "bm". Because the layouts match, the output of toJSON can be read back by
 * fromJSON.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayAutoInviteResponse {
     // Data Members
    public final String serviceId = "bacay";
    /**
     * serviceId and responseId are fixed per class. toJSON does not write them into the JSON and
     * fromJSON does not read them.
     */
    public final String responseId = "RP265";
    public String tableId;
    public int roomType;
    public String invitor;
    public long betMoney;

    public BaCayAutoInviteResponse() {
    }

    public BaCayAutoInviteResponse(String tableId, int roomType, String invitor, long betMoney) {
        this.tableId = tableId;
        this.roomType = roomType;
        this.invitor = invitor;
        this.betMoney = betMoney;
    }
    // Method
    //convert to JSON String data
    public String toJSON(){
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {
            // The empty sub-object is attached before it is filled. Since jsonObj holds a
            // reference to that same instance, the puts that follow still show up in the final
            // string.
            jsonObj.put("bcai",jsonSub);
            jsonSub.put("ti", tableId);
            jsonSub.put("rt", roomType);
            jsonSub.put("i", invitor);
            jsonSub.put("bm", betMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    //convert JSON string data to response object user
    public static BaCayAutoInviteResponse fromJSON(String ji){
        // Every key is required. The first missing or mistyped key throws, and the exception is
        // swallowed without logging. Fields read before that key stay set, while the rest stay
        // null or 0.
        BaCayAutoInviteResponse obj = new BaCayAutoInviteResponse();
        JSONObject jsonSub;
        try
        {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null){
                jsonSub = jsonObj.getJSONObject("bcai");
                if(jsonSub != null){
                    obj.tableId = jsonSub.getString("ti");
                    obj.roomType = jsonSub.getInt("rt");
                    obj.invitor = jsonSub.getString("i");
                    obj.betMoney = jsonSub.getLong("bm");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
