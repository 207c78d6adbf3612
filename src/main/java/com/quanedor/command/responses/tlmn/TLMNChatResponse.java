/*
 * Carries one chat message for response RP160 as strings under "tcr": table id "ti", sender name
 * "un" and text "c".
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNChatResponse {
    public final String serviceId = "tlmn";
    public final String responseId = "RP160";

    public String tableId;
    public String userName;
    public String content;

    /**
     * fromJSON uses this constructor and then fills the public fields itself.
     */
    public TLMNChatResponse() {

    }

    public TLMNChatResponse(String tableId, String userName, String content) {
        this.tableId = tableId;
        this.userName = userName;
        this.content = content;
    }

    public String toJSON() {
        JSONObject chatOrder = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            chatOrder.put("tcr", command);
            command.put("ti", tableId);
            command.put("un", userName);
            command.put("c", content);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return chatOrder.toString();
    }

    public static TLMNChatResponse fromJSON(String message) {
        TLMNChatResponse obj = new TLMNChatResponse();
        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject tcr = objJson.getJSONObject("tcr");
                if (tcr != null) {
                    // A malformed message or a missing key is swallowed, and fields read before
                    // the failure keep their values. A message without "c" yields tableId and
                    // userName, with content null.
                    obj.tableId = tcr.getString("ti");
                    obj.userName = tcr.getString("un");
                    obj.content = tcr.getString("c");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
