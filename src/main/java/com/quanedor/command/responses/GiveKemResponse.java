/*
 * Reads the recipient name from "ut" and the transferred amount from "a" inside a "gkr" object.
 * Both keys are optional, and a missing one leaves its field at null or 0. toJSON emits only an
 * empty "gkr" object and writes neither field.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Give kem to another user
 */
public class GiveKemResponse 
{
	public final String serviceId = "com";
	public final String responseId = "RP29";

        private String userTo;
        /**
         * Stays 0 unless "a" is present and non-null in the parsed JSON.
         */
        private long amount;

	public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public String getUserTo() {
            return userTo;
        }

        public void setUserTo(String userTo) {
            this.userTo = userTo;
        }
	
	public GiveKemResponse() 
	{
	}
	
	public String toJSON() 
	{
		JSONObject jCmd = new JSONObject();
		JSONObject jParams = new JSONObject();
		try
		{
			// Only the empty parameter object is attached; userTo and amount are not serialized.
			jCmd.put("gkr", jParams);
		} 
		catch (JSONException ex) 
		{
			ex.printStackTrace();
		}
		
		return jCmd.toString();
	}
	
	public static GiveKemResponse fromJSON(String ji) 
	{
		GiveKemResponse response = new GiveKemResponse();

		try
		{
			JSONObject json = new JSONObject(ji);
			if (json != null)
			{	
				JSONObject jCmd = json.getJSONObject("gkr");
				if ( jCmd != null )
				{		
                                    // Each key is checked with isNull first, so an absent key
                                    // leaves the field unset instead of aborting the parse.
                                    if (!jCmd.isNull("ut"))
                                    {
                                        response.setUserTo(jCmd.getString("ut"));
                                    }

                                    if (!jCmd.isNull("a"))
                                    {
                                        response.setAmount(jCmd.getLong("a"));
                                    }
				}
			}
		}
		catch (Exception e)
		{}

		return response;
	}
}
