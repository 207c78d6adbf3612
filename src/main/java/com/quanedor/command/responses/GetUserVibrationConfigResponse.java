/*
 * Holds a single integer vibration setting, exchanged as {"guvc":{"c":value}}. fromJSON parses a
 * string into that field, and toJSON writes it back in the same shape.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetUserVibrationConfigResponse 
{
    public final String serviceId = "com";
    public final String responseId = "RP33";

    /**
     * Defaults to 0 when no "c" value is parsed.
     */
    private int config;

    public int getConfig() 
    {
        return config;
    }

    public void setConfig(int config) 
    {
        this.config = config;
    }

    public GetUserVibrationConfigResponse() 
    {
            
    }
	
    public String toJSON() 
    {
        JSONObject jCmd = new JSONObject();
        JSONObject jParams = new JSONObject();
        try
        {
            jCmd.put("guvc", jParams);
            jParams.put("c", config);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return jCmd.toString();
    }

    /**
     * A malformed string or a missing "guvc" or "c" key is swallowed, leaving config at 0, so
     * callers cannot tell a parsed 0 from a failure.
     */
    public static GetUserVibrationConfigResponse fromJSON(String ji) 
    {
            GetUserVibrationConfigResponse response = new GetUserVibrationConfigResponse();

            try
            {
                JSONObject json = new JSONObject(ji);
                if ( json != null )
                {
                        JSONObject jCmd = json.getJSONObject("guvc");
                        if ( jCmd != null )
                        {
                            response.config = jCmd.getInt("c");
                        }
                }
            }
            catch (Exception e)
            {}

            return response;
    }
}
