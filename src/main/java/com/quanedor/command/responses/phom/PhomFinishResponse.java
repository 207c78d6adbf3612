/*
 * Carries an end-of-game result under key "ppr": tableId, userList, winType, an optional userMoms
 * name list, and one entry per position in order. The per-entry data sits in parallel structures
 * indexed alike: order, winningMoney, winningXp, accounts, remainingCards (an int[] each) and
 * baiPhoms (a Vector of int[] each). toJSON writes entry i as one object in "ua" with keys "o",
 * "wm", "wx", "a", "rc" and numbered "bp" keys. fromJSON reads them back into arrays sized by
 * "ua".
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.StringUtil;
import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomFinishResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP184";
	public String[] order;
	public long[] winningMoney;
	public long[] winningXp;
	public int winType;
	public String tableId;
	/**
	 * May be shorter than order; toJSON writes 0 for any position past its end.
	 */
	public long[] accounts;
	public String[] userList;
	public Vector remainingCards;
	public Vector baiPhoms;
	public Vector userMoms;
	
	public PhomFinishResponse(){}
	
	public PhomFinishResponse(String[] order, long[] winningMoney, long[] winningXp, int winType, 
			int tableType, String tableId, long[] accounts, String[] userList, Vector remainingCards,
			Vector baiPhoms, Vector userMoms){
		this.order = order;
		this.winningMoney = winningMoney;
		this.winningXp = winningXp;
		this.winType = winType;
		this.tableId = tableId;
		this.accounts = accounts;
		this.userList = userList;
		this.remainingCards = remainingCards;
		this.baiPhoms = baiPhoms;
		this.userMoms = userMoms;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("ppr", jobj);
			jobj.put("ti", this.tableId);
			jobj.put("ul", Utils.stringArrayToJsonArray(this.userList, "u"));
			// "num" is written in both branches so fromJSON can tell whether "um" is present. A
			// null userMoms sends 0 and no "um".
			if (userMoms != null) {
				jobj.put("num", userMoms.size());
				jobj.put("um", Utils.stringArrayToJsonArray(StringUtil.vectorToArray(userMoms), "m"));
			} else {
				jobj.put("num", 0);
			}
			jobj.put("wt", winType);
			JSONArray ja = new JSONArray();
			try {
				// order.length drives the loop, so winningMoney, winningXp, remainingCards and
				// baiPhoms need at least that many entries. An index or cast error is not caught
				// here and leaves toJSON.
				int size = order.length;
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject joObj = new JSONObject();
						joObj.put("o", order[i]);
						joObj.put("wm", winningMoney[i]);
						joObj.put("wx", winningXp[i]);
						
						if (i < accounts.length) {		
							joObj.put("a", accounts[i]);
						} else {
							joObj.put("a", 0);
						}
						
						joObj.put("rc", Utils.intArrayToJsonArray((int[])remainingCards.elementAt(i), "c"));
						
						// add children for bai_phoms
						Vector v = (Vector)baiPhoms.elementAt(i);
						// "bps" holds the entry count of v, each entry under "bp0", "bp1", ... A null or
						// empty v sends 0.
						if ((v != null) && (v.size() > 0)) {
							joObj.put("bps", v.size());
							for (int j = 0; j < v.size(); j++) {
								joObj.put("bp" + j, Utils.intArrayToJsonArray((int[])v.elementAt(j), "p"));
							}
						} else {
							joObj.put("bps", 0);
						}
						// end bai_phoms
						ja.put(joObj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jobj.put("ua", ja);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static PhomFinishResponse fromJSON(String ji) {
		PhomFinishResponse obj = new PhomFinishResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			JSONArray ja;
			if (jo != null) {
				jobj = jo.getJSONObject("ppr");
				if (jobj != null) {
					obj.tableId = jobj.getString("ti");
					obj.userList = Utils.jsonArrayToStringArray(jobj.getJSONArray("ul"), "u");
					int countUserMom = jobj.getInt("num");					
					// When "num" is 0 or less, "um" is not read and userMoms stays null rather
					// than empty.
					if (countUserMom > 0) {
						ja = jobj.getJSONArray("um");
						int size = ja.length();
						obj.userMoms = new Vector();
						for (int i = 0; i < size; i++) {
							JSONObject joj = ja.getJSONObject(i);
							Vector userMomTmp = new Vector();
							String name = joj.getString("m");
							obj.userMoms.addElement(name);
						}
					}
					obj.winType = jobj.getInt("wt");
					
					ja = jobj.getJSONArray("ua");
					int size = ja.length();
					obj.order = new String[size];
					obj.winningMoney = new long[size];
					obj.winningXp = new long[size];
					// accounts is sized by "ua", so a complete decode has one account per entry,
					// holding 0 where the sender filled a gap.
					obj.accounts = new long[size];
					obj.remainingCards = new Vector();
					obj.baiPhoms = new Vector();
					for (int i = 0; i < size; i++) {
						JSONObject joj = ja.getJSONObject(i);
						obj.order[i] = joj.getString("o");
						obj.winningMoney[i] = joj.getLong("wm");
						obj.winningXp[i] = joj.getLong("wx");
						obj.accounts[i] = joj.getLong("a");
						
						JSONArray jaRC = joj.getJSONArray("rc");
						obj.remainingCards.addElement(Utils.jsonArrayToIntArray(jaRC, "c"));
						
						Vector bpTmp = new Vector();
						// "bps" is re-read on every pass. With 2 it reads "bp0" and "bp1" into
						// bpTmp; with 0, bpTmp stays empty but is still added, so baiPhoms stays
						// index-aligned with order.
						for (int j = 0; j < joj.getInt("bps"); j++) {
							bpTmp.addElement(Utils.jsonArrayToIntArray(joj.getJSONArray("bp" + j), "p"));
						}
						obj.baiPhoms.addElement(bpTmp);
					}
				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
