/*
 * Carries two user names, friendOf and userName, and converts them to and from
 * {"rfr":{"fo":...,"un":...}} JSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RemoveFriendRequest {

    public final String requestID = "RQ36";
    public final String serviceId = "com";
    public String friendOf;
    public String userName;

    public RemoveFriendRequest() {
    }

    /**
     * Arguments go in the order friendOf, userName, matching the "fo" then "un" keys that toJSON
     * writes.
     */
    public RemoveFriendRequest(String friendOf, String userName) {
        this.friendOf = friendOf;
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("rfr", jsonObject);
            jsonObject.put("fo", friendOf);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Swallows every exception and returns the object with whatever was read before the failure.
     */
    public static RemoveFriendRequest fromJSON(String ji) {
        RemoveFriendRequest removeFriendRequest = new RemoveFriendRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("rfr");
                if (jsonObject != null) {
                    // fo is read first; if it is missing, the exception skips un as well, so both
                    // fields stay null.
                    removeFriendRequest.friendOf = jsonObject.getString("fo");
                    removeFriendRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return removeFriendRequest;
    }

}
