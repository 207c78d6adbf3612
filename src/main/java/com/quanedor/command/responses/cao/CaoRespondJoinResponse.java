/*
 * Carries the reply to a join request: outcome, table id, a money amount, host, started flag,
 * ready users, and per-seat name, money and avatar kept in three parallel arrays. toJSON zips the
 * parallel arrays by index into one object per user in the array "ua" under the top-level key
 * "ccrj". fromJSON splits them back into three arrays of equal length.
 */
package com.quanedor.command.responses.cao;

import com.quanedor.util.Utils;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoRespondJoinResponse {

	public final String serviceId = "baicao";
	public final String responseId = "RP234";

	public String[] userList;
	public long[] moneyOfUser;
	public String[] avatarList;
	public boolean result;
	public String tableId;
	public long money;
	public String tableHost;
	public boolean isStarted;
	public String[] readyUsers;


	public CaoRespondJoinResponse() {
	}

	public CaoRespondJoinResponse(Object[] userList,long[] moneyOfUser, String[] avatarList, boolean result, String tableId, long money,  String tableHost, boolean isStarted, String[] readyUsers) {
		// Each element is cast to String, so a non-String entry throws ClassCastException and a
		// null list throws NullPointerException.
		this.userList = new String[userList.length];
		for (int i = 0; i < userList.length; i++)
			this.userList[i] = (String) userList[i];
		this.moneyOfUser = moneyOfUser;
		this.avatarList = avatarList;
		this.result = result;
		this.tableId = tableId;
		this.money = money;
		this.tableHost = tableHost;
		this.isStarted = isStarted;
		this.readyUsers = readyUsers;
	}

	public String toJSON() {

		JSONObject response = new JSONObject();
		JSONObject cprp = new JSONObject();
		try {
			response.put("ccrj", cprp);
			cprp.put("r", result);
			cprp.put("ti", tableId);
			cprp.put("m", money);
			JSONArray ja = new JSONArray();
			try {
				// Index i reads all three arrays, so moneyOfUser and avatarList must be at least
				// as long as userList. A shorter one throws ArrayIndexOutOfBoundsException, which
				// neither catch handles. Example: users {"a","b"}, money {100,200} and avatars
				// {"x","y"} give [{"u":"a","mu":100,"al":"x"},{"u":"b","mu":200,"al":"y"}].
				int length = userList.length;
				if(length > 0){
					for(int i = 0 ; i < length ; i++){
						JSONObject jo = new JSONObject();
						jo.put("u", userList[i]);
						jo.put("mu", moneyOfUser[i]);
						jo.put("al", avatarList[i]);
						ja.put(jo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			cprp.put("ua", ja);


			cprp.put("th", tableHost);
			cprp.put("is", isStarted);

			cprp.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();

	}

	public static CaoRespondJoinResponse fromJSON(String ji) {
		CaoRespondJoinResponse response = new CaoRespondJoinResponse();

		try {
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject cprp = command.getJSONObject("ccrj");
				if (cprp != null) {

					response.result = cprp.getBoolean("r");
					response.tableId = cprp.getString("ti");
					response.money = cprp.getLong("m");
					JSONArray ja = cprp.getJSONArray("ua");
					int length = ja.length();
					// All three arrays are sized from "ua" before the loop. A failure partway
					// therefore leaves later slots null or 0 and skips every field read after it.
					response.userList = new String[length];
					response.moneyOfUser = new long[length];
					response.avatarList = new String[length];
					for(int i = 0 ; i < length ; i++){
						JSONObject jo = ja.getJSONObject(i);
						response.userList[i] = jo.getString("u");
						response.moneyOfUser[i] = jo.getLong("mu");
						// isNull is true for a missing key or a JSON null, so such avatars become
						// "" and a parsed avatarList holds no nulls.
						if(!jo.isNull("al")){
							response.avatarList[i] = jo.getString("al");
						}else{
							response.avatarList[i] = "";
						}					
					}
					response.tableHost = cprp.getString("th");
					response.isStarted = cprp.getBoolean("is");
					response.readyUsers = Utils.jsonArrayToStringArray(cprp.getJSONArray("ru"), "u");
				}
			}
		} catch (Exception exception) {
		}

		return response;

	}
}
