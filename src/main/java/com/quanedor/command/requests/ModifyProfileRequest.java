/*
 * Holds a user's profile fields and converts them to and from a JSON object under the "mpr" key,
 * with each field under a short key such as "fn" for fullName. toJSON and fromJSON must use the
 * same key for each field. sex is the only field sent as a number; the others are sent as strings.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifyProfileRequest {

    public final String requestID = "RQ22";
    public final String serviceId = "com";
    public String userName;
    public String userStatus;
    public int sex;
    public String fullName;
    public String yearBorn;
    public String address;
    public String identityNumber;
    public String phone;
    public String province;

    public ModifyProfileRequest() {

    }

    public ModifyProfileRequest(String userName, String userStatus, int sex, String fullName,
            String yearBorn, String address, String identityNumber, String phone,
            String province) {
        this.userName = userName;
        this.userStatus = userStatus;
        this.sex = sex;
        this.fullName = fullName;
        this.yearBorn = yearBorn;
        this.address = address;
        this.identityNumber = identityNumber;
        this.phone = phone;
        this.province = province;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The inner object is attached before it is filled; it is held by reference, so the
            // nine puts below still appear in the output.
            jsonObjectRequest.put("mpr", jsonObject);
            // Any field left null is dropped from the output, because the JSON library removes a
            // key when it is given a null value.
            jsonObject.put("un", userName);
            jsonObject.put("us", userStatus);
            jsonObject.put("s", sex);
            jsonObject.put("fn", fullName);
            jsonObject.put("yb", yearBorn);
            jsonObject.put("ad", address);
            jsonObject.put("in", identityNumber);
            jsonObject.put("p", phone);
            jsonObject.put("pv", province);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Fields are read in the listed order, and the first missing key silently stops the rest: with
     * a null fullName, userName, userStatus and sex are set while yearBorn through province stay
     * null.
     */
    public static ModifyProfileRequest fromJSON(String ji) {
        ModifyProfileRequest modifyProfileRequest = new ModifyProfileRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("mpr");
                if (jsonObject != null) {
                    modifyProfileRequest.userName = jsonObject.getString("un");
                    modifyProfileRequest.userStatus = jsonObject.getString("us");
                    modifyProfileRequest.sex = jsonObject.getInt("s");
                    modifyProfileRequest.fullName = jsonObject.getString("fn");
                    modifyProfileRequest.yearBorn = jsonObject.getString("yb");
                    modifyProfileRequest.address = jsonObject.getString("ad");
                    modifyProfileRequest.identityNumber = jsonObject.getString("in");
                    modifyProfileRequest.phone = jsonObject.getString("p");
                    modifyProfileRequest.province = jsonObject.getString("pv");
                }
            }
        } catch (Exception ex) {
        }
        return modifyProfileRequest;
    }

}
