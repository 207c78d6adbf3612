/*
 * Builds a transfer request from sender, receiver and amount text, attaches a check code, and
 * writes all four as JSON under "ctxr" with the keys "f", "t", "m" and "ck".
 */
package com.quanedor.command.requests;

import com.cydaro.utils.MGHelpMethods;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TransferXuRequest {
	public final String requestID = "RQ350";
	public final String key = "TRANSFER_KEY_PLACEHOLDER";
	public String ck="";//confirm code = md5

	public String userFrom;
	public String userTo;
	public long amount;

	public TransferXuRequest() {}

	public TransferXuRequest(String userFrom,String userTo, String amount) {
		this.userFrom=userFrom;
		this.userTo = userTo;
		// Long.parseLong throws NumberFormatException for text that is not a whole number, and
		// this constructor does not catch it.
		this.amount = Long.parseLong(amount);
		// The input is userFrom, the amount in decimal, userTo and key joined in that order; for
		// "a", 500 and "b" it begins "a500b". Only this constructor sets ck, and the no-argument
		// one leaves it "".
		ck =MGHelpMethods.getMD5(this.userFrom+this.amount+this.userTo+key);
		
	}

	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject mainObj = new JSONObject();

		try {
			returnObj.put("ctxr", mainObj);

			mainObj.put("f", userFrom);
			mainObj.put("t", userTo);
			mainObj.put("m", amount);
			mainObj.put("ck", ck);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}
}
