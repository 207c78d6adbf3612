/*
 * Carries exitName, a playing flag and the table host, serialised to and from a JSON string under
 * the key "bclt" with keys en, p and th.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayLeaveTableResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP251";
    public String exitName;
    public boolean playing;
    public String tableHost;

    public BaCayLeaveTableResponse() {
    }

    public BaCayLeaveTableResponse(
            String exitName, boolean playing, String tableHost) {
        this.exitName = exitName;
        this.playing = playing;
        this.tableHost = tableHost;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bclt", jo2);
            jo2.put("en", this.exitName);
            // playing is written as a JSON boolean, which fromJSON reads back with getBoolean.
            jo2.put("p", this.playing);
            jo2.put("th", this.tableHost);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    /**
     * A failed parse returns the object with whatever fields were read before the error; for
     * example a missing "p" leaves exitName set, playing false and tableHost null.
     */
    public static BaCayLeaveTableResponse fromJSON(String ji) {
        BaCayLeaveTableResponse respose = new BaCayLeaveTableResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bclt");
                if (jo2 != null) {
                    respose.exitName = jo2.getString("en");
                    respose.playing = jo2.getBoolean("p");
                    respose.tableHost = jo2.getString("th");
                }
            }

        } catch (Exception e) {
        }

        return respose;
    }
}
