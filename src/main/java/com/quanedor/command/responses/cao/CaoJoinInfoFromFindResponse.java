/*
 * Carries the result of entering a table found by search, under the "cjif" key. Players are held
 * as three parallel arrays (names, money, avatars) that toJSON zips into one "ua" array of {u, mu,
 * al} objects and fromJSON unzips by index. Other table data (result, tableId, money, host) sits
 * beside "ua" as plain keys.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * - Receive result when access a room found by search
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
 * </pre>
 */
public class CaoJoinInfoFromFindResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP233";

    /**
     * userList, moneyOfUser and avatarList are parallel by index; fromJSON always gives them equal
     * length.
     */
    public String[] userList;
    public long[] moneyOfUser;
    public String[] avatarList;
    public boolean result;
    public String tableId;
    public long money;
    public String tableHost;

    public CaoJoinInfoFromFindResponse () {
        
    }
    
    /**
     * Copies the Object[] into a new String[] by casting each element; a non-String element throws
     * ClassCastException. The money and avatar arrays are stored as given, not copied.
     */
    public  CaoJoinInfoFromFindResponse( Object[] userList, long[] moneyOfUser, String[] avatarList, boolean result, String tableId, long money, String tableHost ) {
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
    }

    /**
     * moneyOfUser and avatarList must be at least as long as userList, since index i of each is
     * read for every user; a shorter one throws ArrayIndexOutOfBoundsException, which neither
     * catch handles.
     */
    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cjif = new JSONObject();
        try {
            root.put("cjif" , cjif);
            cjif.put("r",result);
            cjif.put("ti",tableId);
            cjif.put("m",money);
            JSONArray ua = new JSONArray();
            // A JSONException while building entries is caught here, so "ua" is still written with
            // the users added so far, and "th" still follows.
            try{
                int size = userList.length;
                // An empty userList writes "ua" as an empty array; a null userList throws
                // NullPointerException instead.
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
            cjif.put("ua",ua);
            cjif.put("th",tableHost);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Arrays are sized from the length of "ua"; a failure partway, for example at user 2 of 4,
     * leaves later slots null or 0 and tableHost null, and the trace is printed.
     */
    public static CaoJoinInfoFromFindResponse fromJSON(String ji) {
        CaoJoinInfoFromFindResponse obj = new CaoJoinInfoFromFindResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cjif = root.getJSONObject("cjif");
                if( cjif != null ) {
                    obj.result = cjif.getBoolean("r");
                    obj.tableId = cjif.getString("ti");
                    obj.money = cjif.getLong("m");
                    JSONArray ua = cjif.getJSONArray("ua");
                    int nUser = ua.length();
                    obj.userList = new String[nUser];
                    obj.moneyOfUser = new long[nUser];
                    obj.avatarList = new String[nUser];
                    for(int i = 0; i < nUser; i++) {
                        JSONObject uai = ua.getJSONObject(i);
                        obj.userList[i] = uai.getString("u");
                        obj.moneyOfUser[i] = uai.getLong("mu");
                        // A missing or JSON-null avatar becomes "" so avatarList holds no nulls
                        // for parsed users.
                        if(uai.isNull("al")) {
                            obj.avatarList[i] = "";
                        } else {
                            obj.avatarList[i] = uai.getString("al");
                        }
                    }
                    obj.tableHost = cjif.getString("th");
                    
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
