/*
 * Holds one player name and converts it to and from JSON shaped as {"pkr": {"en": name}}. toJSON
 * and fromJSON use the same two keys, so a string written by one can be read back by the other.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomKickResponse {

    public String exitName;
    public final String serviceId = "phom";
    public final String responseId = "RP191";

    public PhomKickResponse(String exitName) {
        this.exitName = exitName;
    }

    public PhomKickResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("pkr", jResponse);
            jResponse.put("en", exitName);
        } catch (JSONException e) {

            // The exception is only printed, so a string is still returned, possibly without the
            // en entry.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomKickResponse fromJSON(String ji)
    {
        // The object is created before parsing so that something is always returned. When ji is
        // malformed or lacks pkr or en, the catch below discards the error and exitName stays
        // null.
        PhomKickResponse phomKickResponse = new PhomKickResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if(json!=null)
            {
                final JSONObject data = json.getJSONObject("pkr");
                if(data!=null){
                    phomKickResponse.exitName = data.getString("en");
                }

            }

        } catch (Exception e) {
        }
        return phomKickResponse;
    }
}
