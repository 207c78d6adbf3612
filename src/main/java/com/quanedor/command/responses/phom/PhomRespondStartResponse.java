/*
 * Serializes table start data for response RP189 under "prs" and parses it back: a table id, the
 * user whose turn it is, and a timer value. The fields are private, so only the three-argument
 * constructor or fromJSON sets them.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondStartResponse {
    public final String serviceId = "phom";
    public final String responseId = "RP189";
    private String tableId;
    private String turnUserName;
    private int timer;

    public PhomRespondStartResponse() {
    }

    public PhomRespondStartResponse(String tableId, String turnUserName, int timer) {
        this.tableId = tableId;
        this.turnUserName = turnUserName;
        this.timer = timer;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();
        JSONObject prs = new JSONObject();
        try {
            result.put("prs", prs);
            prs.put("ti", tableId);
            prs.put("tu", turnUserName);
            prs.put("t", timer);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static PhomRespondStartResponse fromJSON(String message) {
        PhomRespondStartResponse obj = new PhomRespondStartResponse();

        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {

                JSONObject prs = objJson.getJSONObject("prs");
                if (prs != null) {
                    // Keys are read in order "ti", "tu", "t", and exceptions are swallowed. A
                    // message without "tu" therefore yields a tableId but leaves turnUserName null
                    // and timer 0.
                    obj.tableId = prs.getString("ti");
                    obj.turnUserName = prs.getString("tu");
                    obj.timer = prs.getInt("t");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
