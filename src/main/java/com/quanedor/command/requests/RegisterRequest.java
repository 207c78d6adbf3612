/*
 * Holds sign-up details (user name, password, token and distribution partner) and converts them to
 * and from JSON under the "rr" key. The two-argument constructor leaves token and
 * distributionPartner null, and toJSON then omits their keys, which limits what fromJSON can
 * restore.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RegisterRequest {

    public final String requestID = "RQ2";
    public final String serviceId = "com";
    private String userName;
    private String password;
    private String token;
    /**
     * Public with no getter or setter, unlike the private fields; set it directly or through the
     * four-argument constructor.
     */
    public String distributionPartner;

    public RegisterRequest() {
    }

    /**
     * Leaves token and distributionPartner null, so toJSON on this object writes only "un" and
     * "pw".
     */
    public RegisterRequest(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public RegisterRequest(String userName, String password, String token, String distributionPartner) {
        this.userName = userName;
        this.password = password;
        this.token = token;
        this.distributionPartner = distributionPartner;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The inner object is attached first; because it is held by reference, the puts below
            // still reach the returned string.
            jsonObjectRequest.put("rr", jsonObject);
            jsonObject.put("un", userName);
            jsonObject.put("pw", password);
            // A null value here removes the key rather than writing a JSON null, so fromJSON finds
            // "dp" absent.
            jsonObject.put("dp", distributionPartner);
            jsonObject.put("t", token);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Keys are read in the order un, pw, dp, t; dp is optional, and parsing stops silently at the
     * first other one missing. For example, new RegisterRequest("a", "b").toJSON() has no "dp" key. fromJSON then
     * sets userName and password but leaves distributionPartner and token null.
     */
    public static RegisterRequest fromJSON(String ji) {
        RegisterRequest registerRequest = new RegisterRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("rr");
                if (jsonObject != null) {
                    registerRequest.userName = jsonObject.getString("un");
                    registerRequest.password = jsonObject.getString("pw");
                    // isNull is true both for an absent key and for an explicit JSON null, so
                    // either case stores null instead of throwing.
                    registerRequest.distributionPartner = jsonObject.isNull("dp") ? null : jsonObject.getString("dp");
                    registerRequest.token = jsonObject.getString("t");
                }
            }
        } catch (Exception ex) {
        }
        return registerRequest;
    }
}
