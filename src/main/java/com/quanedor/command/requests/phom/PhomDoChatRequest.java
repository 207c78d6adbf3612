/*
 * Carries one chat message for a table as a JSON command. toJSON nests the table id, user name and
 * message text under a single "pdc" key, and fromJSON reads that layout back field by field. Both
 * methods use the same inner keys, so renaming a key on one side means changing the other.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomDoChatRequest {

    /**
     * These fixed identifiers stay on every instance; neither toJSON nor fromJSON writes or reads
     * them, so they never appear in the JSON text.
     */
    public final String requestID = "RQ156";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;

    public String content;

    public PhomDoChatRequest() {

    }

    public PhomDoChatRequest(String userName, String tableId, String content) {
        this.userName = userName;

        this.tableId = tableId;
        this.content = content;
    }

    /**
     * Returns a string like {"pdc":{"ti":...,"un":...,"c":...}}; a JSONException is printed, and
     * whatever was added before it is still returned.
     */
    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("pdc", objX);
            objX.put("ti", tableId);
            objX.put("un", userName);

            objX.put("c", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Fields are read in the order ti, un, c. If the input does not parse or a key is missing, the
     * exception is swallowed and fields not yet read stay null, so callers get a partly filled
     * object rather than an error.
     */
    public static PhomDoChatRequest fromJSON(String ji) {
        PhomDoChatRequest obj = new PhomDoChatRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pdc");
                if (objX != null) {
                    obj.tableId = objX.getString("ti");
                    obj.userName = objX.getString("un");
                    obj.content = objX.getString("c");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
