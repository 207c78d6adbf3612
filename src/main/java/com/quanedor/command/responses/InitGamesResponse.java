/*
 * Carries the init-games reply (sell settings, a flash event flag, client version info and a list
 * of Advertisement entries) and converts it to and from a JSON string. toJSON nests every field
 * under the single key "igr". fromJSON expects that same wrapper and the same short keys, so the
 * two must change together. Advertisements sit in a Vector filled by addAdvertisement, and both
 * toJSON and getAdvertisements read it in insertion order.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Advertisement;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class InitGamesResponse {
    public final String serviceId = "com";

    /**
     * These fixed identifiers are not written by toJSON, so they never travel in the JSON string.
     */
    public final String responseId = "RP7";

//   ---------------ADVERTISEMENT DATA ---------------

    public Vector advertisements;

    public boolean allowSellXu;
    /**
     * The default of 5 stays when fromJSON fails before it reaches "rs".
     */
    public int rateSellXu =5;
    public int flashEvent = 0;

    public boolean clientVersionSupported = true;
    public String latestMidletVersionAvailable;

    public InitGamesResponse() {
        advertisements = new Vector();
    }

    public void addAdvertisement(Advertisement adv) {
        advertisements.addElement(adv);
    }

    /**
     * Returns null, not an empty array, when nothing was added, so callers must check for null.
     * Otherwise it returns a new array in insertion order.
     */
    public Advertisement[] getAdvertisements() {
        if (advertisements.isEmpty()) {
            return null;
        }
        Advertisement[] rs = new Advertisement[advertisements.size()];
        for (int i = 0; i < advertisements.size(); i++) {
            rs[i] = (Advertisement) advertisements.elementAt(i);
        }
        return rs;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();

        try {
            // subResult is attached first and filled afterwards. Because result holds the same
            // object, a later failure still returns every key put before it.
            result.put("igr", subResult);

            subResult.put("as", allowSellXu);
            subResult.put("rs", rateSellXu);
            subResult.put("fe", flashEvent);
            // Writes an empty string in place of null so that "lv" is always present as a string
            // for fromJSON's getString.
            if (latestMidletVersionAvailable != null) {
                subResult.put("lv", latestMidletVersionAvailable);
            } else {
                subResult.put("lv", "");
            }

            subResult.put("cv", clientVersionSupported);

            JSONArray ja = new JSONArray();
            // If building one entry fails, the loop stops, but the entries already added are still
            // written under "ua" below.
            try {
                int size = advertisements.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        Advertisement r = (Advertisement) advertisements.elementAt(i);
                        JSONObject jo = new JSONObject();
                        jo.put("t", r.type);
                        jo.put("tc", r.triggeredCommand);
                        jo.put("m", r.message);
                        ja.put(jo);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            subResult.put("ua", ja);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Any exception is swallowed and the partly filled object is returned. For example, if "fe" is
     * missing, allowSellXu and rateSellXu are set, but flashEvent stays 0, lv stays null, cv stays
     * true and no advertisements are added.
     */
    public static InitGamesResponse fromJSON(String ji) {
        InitGamesResponse response = new InitGamesResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("igr");
                if (subResult != null) {
                    response.allowSellXu = subResult.getBoolean("as");
                    response.rateSellXu = subResult.getInt("rs");
                    response.flashEvent = subResult.getInt("fe");
                    response.latestMidletVersionAvailable = subResult.getString("lv");
                    response.clientVersionSupported = subResult.getBoolean("cv");

                    JSONArray ja = subResult.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i = 0; i < numUsers; i++) {
                        Advertisement r = new Advertisement();
                        JSONObject jo = ja.getJSONObject(i);
                        r.type = jo.getInt("t");
                        r.triggeredCommand = jo.getInt("tc");
                        r.message = jo.getString("m");
                        response.addAdvertisement(r);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }


}
