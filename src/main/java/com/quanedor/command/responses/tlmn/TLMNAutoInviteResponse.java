/*
 * Holds response RP165 and moves it to and from JSON under "tai": a table id ("ti"), a room type
 * ("rt"), the inviting user ("i") and a bet amount ("bm"). Both methods handle the keys in the
 * same order.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNAutoInviteResponse {
    public final String serviceId = "tlmn";
    public final String responseId = "RP165";
    public String tableId;
    public int roomType;
    public String invitor;
    public long betMoney;

    public TLMNAutoInviteResponse() {
    }

    public TLMNAutoInviteResponse(String tableId, int roomType, String invitor, long betMoney) {
        this.tableId = tableId;
        this.roomType = roomType;
        this.invitor = invitor;
        this.betMoney = betMoney;
    }

    public String toJSON() {
        JSONObject jsonOrder = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            jsonOrder.put("tai", command);
            command.put("ti", tableId);
            command.put("rt", roomType);
            command.put("i", invitor);
            // betMoney is put as a long and read back with getLong, so large amounts keep their
            // full range.
            command.put("bm", betMoney);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonOrder.toString();
    }

    public static TLMNAutoInviteResponse fromJSON(String message) {
        TLMNAutoInviteResponse obj = new TLMNAutoInviteResponse();

        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject tai = objJson.getJSONObject("tai");
                if (tai != null) {
                    // If one read throws, the exception is swallowed and every field after it
                    // keeps its default. For example, a missing "i" leaves invitor null and
                    // betMoney 0.
                    obj.tableId = tai.getString("ti");
                    obj.roomType = tai.getInt("rt");
                    obj.invitor = tai.getString("i");
                    obj.betMoney = tai.getLong("bm");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
