/*
 * Holds an account-active flag and the sell settings, and converts them to and from JSON under
 * "pov" with the keys "aa", "as" and "rs". It declares no identifier fields and relies on the
 * default constructor.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ParResponseOldVersion  {

    public boolean accountActive;
    public boolean allowSellXu;
    // gia triphan tram cho phep ban cream ra the.
    public int rateSellXu =5;

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("pov", subResult);

            subResult.put("aa", accountActive);
            subResult.put("as", allowSellXu);
            subResult.put("rs", rateSellXu);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Reads "aa", "as" and "rs" in that order and swallows any failure. For example, if "rs" is
     * missing, the two booleans are set and rateSellXu keeps its default of 5.
     */
    public static ParResponseOldVersion fromJSON(String ji) {
        ParResponseOldVersion response = new ParResponseOldVersion();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("pov");
                if (subResult != null) {
                    response.accountActive = subResult.getBoolean("aa");
                    response.allowSellXu = subResult.getBoolean("as");
                    response.rateSellXu = subResult.getInt("rs");
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
