/*
 * Carries a user name and a sex value, both kept as strings, and converts them to and from
 * {"msr":{"un":...,"s":...}} JSON. The fields are private, so callers set them through the
 * constructor or setters before toJSON, while fromJSON fills them directly.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifySexRequest {

    public final String requestID = "RQ21";
    public final String serviceId = "com";
    private String userName;
    /**
     * Kept as a String here, unlike the int sex of ModifyProfileRequest, so it is written as a
     * JSON string under "s".
     */
    private String sex;

    public ModifySexRequest() {
    }

    public ModifySexRequest(String userName, String sex) {
        this.userName = userName;
        this.sex = sex;
    }
    

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("msr", jsonObject);
            jsonObject.put("un", userName);
            jsonObject.put("s", sex);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * On any parse error the exception is swallowed, and the object is returned with the fields
     * set so far, possibly none.
     */
    public static ModifySexRequest fromJSON(String ji) {
        ModifySexRequest modifySexRequest = new ModifySexRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("msr");
                if (jsonObject != null) {
                    modifySexRequest.userName = jsonObject.getString("un");
                    modifySexRequest.sex = jsonObject.getString("s");
                }
            }
        } catch (Exception ex) {
        }
        return modifySexRequest;
    }

}
