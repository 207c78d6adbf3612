/*
 * Carries a leave result and converts it to and from JSON under prl, with keys ti for tableId, en
 * for exitName, r for result and ik for isKicked. The type field is neither set by the constructor
 * nor included in the JSON.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondLeaveResponse {

    public String tableId;
    public String exitName;
    public boolean result;
    public int type;
    /**
     * Explicitly false, which is also the Java default. fromJSON overwrites it only when every
     * earlier key has parsed.
     */
    public boolean isKicked = false;
    public final String serviceId = "phom";
    public final String responseId = "RP182";

    public PhomRespondLeaveResponse(String tableId, String exitName, boolean result, boolean isKicked) {
        this.tableId = tableId;
        this.exitName = exitName;
        this.result = result;
        this.isKicked = isKicked;
    }

    public PhomRespondLeaveResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("prl", jResponse);
            jResponse.put("ti", tableId);
            jResponse.put("en", exitName);
            jResponse.put("r", result);
            jResponse.put("ik", isKicked);

        } catch (JSONException e) {

            // The error is printed and swallowed, and the JSON built so far is returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomRespondLeaveResponse fromJSON(String ji) {
        // ik is read with getBoolean and no isNull check, so if it is missing the exception is
        // swallowed and isKicked stays false while the three earlier fields remain filled.
        PhomRespondLeaveResponse phomLeaveTableResponse = new PhomRespondLeaveResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("prl");
                if (data != null) {
                    phomLeaveTableResponse.tableId = data.getString("ti");
                    phomLeaveTableResponse.exitName = data.getString("en");
                    phomLeaveTableResponse.result = data.getBoolean("r");

                    phomLeaveTableResponse.isKicked = data.getBoolean("ik");

                }

            }

        } catch (Exception e) {
        }
        return phomLeaveTableResponse;
    }
}
