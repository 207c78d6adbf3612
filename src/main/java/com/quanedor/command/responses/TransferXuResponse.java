/*
 * Holds the result of a transfer between two users. fromJSON reads it from a JSON message whose
 * payload sits under the "gkrr" key, with sender "uf", receiver "ut" and amount "a". It fills a
 * fresh object through the setters, so any key that is absent or JSON null keeps its default of
 * empty string or 0.
 */
package com.quanedor.command.responses;

import org.json.me.JSONObject;

public class TransferXuResponse {
    /**
     * Defaults stand in for absent keys, so a parsed object never has null names unless the
     * message carries one as a string.
     */
    private long amount = 0;
    private String userFrom = "";
    private String userTo = "";

    /**
     * @return the amount
     */
    public long getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * @return the userFrom
     */
    public String getUserFrom() {
        return userFrom;
    }

    /**
     * @param userFrom the userFrom to set
     */
    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    /**
     * @return the userTo
     */
    public String getUserTo() {
        return userTo;
    }

    /**
     * @param userTo the userTo to set
     */
    public void setUserTo(String userTo) {
        this.userTo = userTo;
    }
    
    /**
     * Never returns null. On malformed JSON the exception is printed and the object filled so far
     * is returned, so a failed parse looks like a transfer of 0 between two empty names.
     */
    public static TransferXuResponse fromJSON(String ji) {
        TransferXuResponse response = new TransferXuResponse();

        try {
            JSONObject jo = new JSONObject(ji);

            if (jo != null && !jo.isNull("gkrr")) {
                JSONObject jsonBg = jo.getJSONObject("gkrr");

                if (jsonBg != null) {
                    if (!jsonBg.isNull("uf"))
                        response.setUserFrom(jsonBg.getString("uf"));
                    if (!jsonBg.isNull("ut"))
                        response.setUserTo(jsonBg.getString("ut"));
                    if (!jsonBg.isNull("a"))
                        response.setAmount(jsonBg.getLong("a"));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }
}
