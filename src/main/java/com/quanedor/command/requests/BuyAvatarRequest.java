/*
 * Describes a purchase for a user: a user name, a source string, a numeric price and an auth key,
 * serialized under "bar" with keys "un", "s", "p" and "a". The price travels as a JSON number and
 * is read back with getLong, while the other three are strings. fromJSON rebuilds the object field
 * by field and hides any failure, so it can return a partly filled object.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BuyAvatarRequest {

    public final String requestID = "RQ25";
    public final String serviceId = "com";
    private String userName;
    private String source;
    /**
     * Held as a long so toJSON writes it as a JSON number, not as text.
     */
    private long price;
    private String authKey;
    public BuyAvatarRequest() {
    }

    public BuyAvatarRequest(String userName, String source, long price,String authkey) {
        this.userName = userName;
        this.source = source;
        this.price = price;
        this.authKey = authkey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
   
    
    /**
     * Gives {"bar":{"un":userName,"s":source,"p":price,"a":authKey}}; price goes through the long
     * overload of put.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("bar", jo);
            jo.put("un", userName);
            jo.put("s", source);
            jo.put("p", price);
            jo.put("a", authKey);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Fields fill in the order un, s, p, a; if "p" holds non-numeric text, getLong throws there,
     * leaving userName and source set, price at 0 and authKey null.
     */
    public static BuyAvatarRequest fromJSON(String ji) {
        BuyAvatarRequest obj = new BuyAvatarRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("bar");
                if (jo != null) {
                    obj.userName = jo.getString("un");
                    obj.source =  jo.getString("s");
                    obj.price = jo.getLong("p");
                    obj.authKey = jo.getString("a");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
