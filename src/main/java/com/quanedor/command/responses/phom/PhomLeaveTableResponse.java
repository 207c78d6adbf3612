/*
 * Holds a table-leave update and converts it to and from JSON under the key plt. toJSON writes
 * only en, p and th. fromJSON reads those three and also an optional t into turn. newTurn and
 * turnCounter are set only through the full constructor and appear in neither direction of the
 * JSON.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomLeaveTableResponse {

    public String exitName;
    public boolean playing;
    public String tableHost;
    /**
     * Defaults to an empty string rather than null, so a parsed object whose JSON has no t entry
     * still has a non-null turn.
     */
    public String turn = "";
    public boolean newTurn;
    public int turnCounter;
    public final String serviceId = "phom";
    public final String responseId = "RP181";

    public PhomLeaveTableResponse(String exitName, boolean playing, String turn, boolean newTurn, String tableHost, int turnCounter) {
        this.exitName = exitName;
        this.playing = playing;
        this.turn = turn;
        this.newTurn = newTurn;
        this.tableHost = tableHost;
        this.turnCounter = turnCounter;
    }

    public PhomLeaveTableResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("plt", jResponse);
            jResponse.put("en", exitName);
            jResponse.put("p", playing);
            jResponse.put("th", tableHost);
        } catch (JSONException e) {

            // The error is printed and swallowed, and the JSON built up to that point is still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomLeaveTableResponse fromJSON(String ji) {
        // Fields are filled in the order en, p, th, t. A missing or mistyped key stops parsing at
        // that point, and because the exception is discarded, the partly filled object is returned
        // with Java defaults for the rest.
        PhomLeaveTableResponse phomLeaveTableResponse = new PhomLeaveTableResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("plt");
                if (data != null) {
                    phomLeaveTableResponse.exitName = data.getString("en");
                    phomLeaveTableResponse.playing = data.getBoolean("p");
                    phomLeaveTableResponse.tableHost = data.getString("th");
                    // isNull is true both when t is absent and when it holds JSON null, so in
                    // either case turn keeps its empty-string default.
                    if(!data.isNull("t"))
                    {
                        phomLeaveTableResponse.turn = data.getString("t");
                    }
                }

            }

        } catch (Exception e) {
        }
        return phomLeaveTableResponse;
    }
}
