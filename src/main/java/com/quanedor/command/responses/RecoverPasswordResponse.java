/*
 * Carries an associated mobile number and a password in the recover-password reply. Both are
 * serialized under the wrapper "rpr" with the keys "an" and "pw".
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RecoverPasswordResponse {
    public final String serviceId = "com";
    public final String responseId = "RP31";

    public RecoverPasswordResponse() {
    }

    /**
     * Sets both values directly, so toJSON can be called without assigning the public fields
     * afterwards.
     */
    public RecoverPasswordResponse(String associateMobileNumber, String password) {
        this.associateMobileNumber = associateMobileNumber;
        this.password = password;
    }

    public String associateMobileNumber;
    public String password;
    

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("rpr", subResult);

            subResult.put("an", associateMobileNumber);
            subResult.put("pw", password);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Reads "an" before "pw" and swallows any failure. If "pw" is missing, the result has the
     * number set and a null password. If "rpr" is missing, both stay null.
     */
    public static RecoverPasswordResponse fromJSON(String ji) {
        RecoverPasswordResponse response = new RecoverPasswordResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("rpr");
                if (subResult != null) {
                    response.associateMobileNumber = subResult.getString("an");
                    response.password = subResult.getString("pw");
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
