/*
 * Carries a table's state when a user joins it, under the "ccji" key. Players travel as a "ua"
 * array of {u, mu, al} objects, built by toJSON by zipping three parallel arrays and split back by
 * index in fromJSON. Beside "ua" sit result, tableId, money, host and the started flag.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when user join a table
 * <pre>
 * 		value:
 * 		+ ti: tableId
 * 		+ ua: List of users
 *          + u: User name
 *          + mu: Money of user
 *          + al: Avatar
 * 		+ th: Host user name
 * 		+ m: Money
 * 		+ r: Result; true false
 *          + is: Is started
 * </pre>
 */
public class CaoJoinInfoResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP226";

    /**
     * userList, moneyOfUser and avatarList are parallel by index; after fromJSON they share one
     * length.
     */
    public String[] userList;
    public long[] moneyOfUser;
    public String[] avatarList;
    public boolean result; // - Result; true false
    public String tableId;
    public long money;
    public String tableHost;
    public boolean isStarted; // - has the game started or not

    public CaoJoinInfoResponse () {
        
    }
    
    /**
     * Each element of userList is cast to String into a fresh array, so a non-String element
     * throws ClassCastException; the other arrays are stored as passed.
     */
    public CaoJoinInfoResponse( Object[] userList, long[] moneyOfUser, String[] avatarList, boolean result, String tableId, long money, String tableHost, boolean isStarted ) {
        this.userList = new String[userList.length];
        for(int i = 0; i < userList.length; i++) {
            this.userList[i] = (String) userList[i];
        }
        this.moneyOfUser = moneyOfUser;
        this.avatarList = avatarList;
        this.result = result;
        this.tableId = tableId;
        this.money = money;
        this.tableHost = tableHost;
        this.isStarted = isStarted;
    }

    /**
     * Every index of userList is used to read moneyOfUser and avatarList too, so those arrays must
     * be at least as long, or an uncaught ArrayIndexOutOfBoundsException escapes.
     */
    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject ccji = new JSONObject();
        try {
            root.put("ccji" , ccji);
            ccji.put("r",result);
            ccji.put("ti",tableId);
            ccji.put("m",money);
            JSONArray ua = new JSONArray();
            // If building an entry throws JSONException, the users added so far are still written
            // under "ua", and "th" and "is" are still added.
            try{
                int size = userList.length;
                // With zero users, "ua" is written as an empty array; a null userList throws
                // NullPointerException.
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject uai = new JSONObject();
                        uai.put("u", userList[i]);
                        uai.put("mu", moneyOfUser[i]);
                        uai.put("al", avatarList[i]);
                        ua.put(uai);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ccji.put("ua",ua);
            ccji.put("th",tableHost);
            ccji.put("is",isStarted);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Failures are swallowed silently here. Since "is" is read last, any earlier failure leaves
     * isStarted false, and a failure inside the user loop also leaves tableHost null.
     */
    public static CaoJoinInfoResponse fromJSON(String ji) {
        CaoJoinInfoResponse obj = new CaoJoinInfoResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject ccji = root.getJSONObject("ccji");
                if( ccji != null ) {
                    obj.result = ccji.getBoolean("r");
                    obj.tableId = ccji.getString("ti");
                    obj.money = ccji.getLong("m");
                    JSONArray ua = ccji.getJSONArray("ua");
                    int nUser = ua.length();
                    obj.userList = new String[nUser];
                    obj.moneyOfUser = new long[nUser];
                    obj.avatarList = new String[nUser];
                    for(int i = 0; i < nUser; i++) {
                        JSONObject uai = ua.getJSONObject(i);
                        obj.userList[i] = uai.getString("u");
                        obj.moneyOfUser[i] = uai.getLong("mu");
                        // A missing or JSON-null avatar is replaced by "" so each parsed user has
                        // a non-null avatar.
                        if(uai.isNull("al")) {
                            obj.avatarList[i] = "";
                        } else {
                            obj.avatarList[i] = uai.getString("al");
                        }
                    }
                    obj.tableHost = ccji.getString("th");
                    obj.isStarted = ccji.getBoolean("is");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
