/*
 * Carries one long money value as {"bar":{"m":<long>}}. toJSON writes money under "m", and
 * fromJSON reads it back into the same field.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BuyAvatarResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP25";

    private long money;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("bar", joData);
            joData.put("m", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }

    /**
     * Malformed input, a missing "bar" or a non-numeric "m" leaves money at its default 0, so a
     * zero balance looks the same as a failed parse. For example, {"bar":{"m":1500}} yields
     * getMoney() == 1500.
     */
    public static BuyAvatarResponse fromJSON(String ji)
    {
        BuyAvatarResponse response = new BuyAvatarResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("bar");
                if (joData != null)
                    response.money = joData.getLong("m");
            }
        } catch (Exception e) {
        }

        return response;
    }

}
