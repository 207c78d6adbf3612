/*
 * Carries a user name and an agency name and converts them to and from JSON of the form
 * {"ModifyAccountStatusRq":{"uName":...,"aName":...}}. toJSON writes both fields under the wrapper
 * key and fromJSON reads them back from the same keys, so the two methods must change together.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifyAccountStatusRequest {

    /**
     * Fixed identifiers held on every instance; toJSON does not write them, so they never appear
     * in the JSON.
     */
    public final String requestID = "RQ50";
    public final String serviceId = "com";

    public String userName;
    public String agencyName;

    public ModifyAccountStatusRequest() {
    }

    public ModifyAccountStatusRequest(String userName, String agencyName) {
        this.userName = userName;
        this.agencyName = agencyName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("ModifyAccountStatusRq", jsonObject);
            jsonObject.put("uName", userName);
            jsonObject.put("aName", agencyName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * A parse error or a missing wrapper, uName or aName key is swallowed, and the object comes
     * back with only the fields set before the failure, possibly none.
     */
    public static ModifyAccountStatusRequest fromJSON(String ji) {
        ModifyAccountStatusRequest modifyAccountStatusRequest = new ModifyAccountStatusRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("ModifyAccountStatusRq");
                if (jsonObject != null) {
                    modifyAccountStatusRequest.userName = jsonObject.getString("uName");
                    modifyAccountStatusRequest.agencyName = jsonObject.getString("aName");
                }
            }
        } catch (Exception ex) {
        }
        return modifyAccountStatusRequest;
    }

}
