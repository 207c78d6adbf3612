/*
 * Reads a friend's username, avatar and money from {"gspr":{"un","av","m"}}; toJSON only ever
 * returns the empty object "{}".
 */
package com.quanedor.command.responses;

import org.json.me.JSONObject;

public class GetFriendInfoResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP64";

    public String username;
    public String avatar;
    public long money;

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        return joRes.toString();
    }

    /**
     * Reads un, av and m in that order, so a missing "av" leaves username set, avatar null and
     * money 0. Unlike the friend-list classes, the avatar key here is "av" and has no fallback for
     * a JSON null.
     */
    public static GetFriendInfoResponse fromJSON(String ji)
    {
        GetFriendInfoResponse obj = new GetFriendInfoResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("gspr");
                if (joData != null)
                {
                    obj.username = joData.getString("un");
                    obj.avatar = joData.getString("av");
                    obj.money = joData.getLong("m");
                }
            }
        } catch (Exception e) {
        }

        return obj;
    }
}
