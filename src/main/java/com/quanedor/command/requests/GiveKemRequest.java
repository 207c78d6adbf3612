/*
 * Describes a transfer of an amount of Kem from one user to another, serialized as
 * {"gkr":{"uf":userFrom,"ut":userTo,"a":amount}} and parsed back by fromJSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GiveKemRequest {
    public final String requestID = "RQ28";
    public final String serviceId = "com";
    public String userFrom;
    public String userTo;
    /**
     * Held, written and read as a long, so values beyond the int range survive a round trip
     * through toJSON and fromJSON.
     */
    public long amount;
    public GiveKemRequest(){
        super();
    }
    public GiveKemRequest(String userFrom,String userTo,long amount){
        this.userFrom = userFrom;
        this.userTo = userTo;
        this.amount = amount;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("gkr", obj);
            obj.put("uf", this.userFrom);
            obj.put("ut", this.userTo);
            obj.put("a", this.amount);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GiveKemRequest fromJSON(String str){
        GiveKemRequest result = new GiveKemRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // Fields are filled in the order uf, ut, a. A failure at any key leaves that field
                // and the later ones at their defaults (null or 0); for example, a missing "a"
                // keeps both names with amount 0.
                JSONObject obj = topObject.getJSONObject("gkr");
                if (obj != null) {
                    result.userFrom = obj.getString("uf");
                    result.userTo = obj.getString("ut");
                    result.amount = obj.getLong("a");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
