/*
 * Parses one integer from the "vrc" key inside a "ciar" object and exposes it through getValue.
 * There is no serializer, only fromJSON.
 */
package com.quanedor.command.responses;

import org.json.me.JSONObject;

public class InAppResponse 
{
    public final String serviceId = "com";
    public final String responseId = "RP99";
	
    /**
     * Package-private so fromJSON can assign it directly; it stays 0 when parsing fails.
     */
    int value;
	
    public InAppResponse() 
    {
    }

    public int getValue() 
    {
        return value;
    }
	
    /**
     * Any exception, such as a missing "ciar" or "vrc" key, is swallowed, and the response keeps
     * value at 0.
     */
    public static InAppResponse fromJSON(String ji) 
    {
        InAppResponse response = new InAppResponse();

        try
        {
            JSONObject json = new JSONObject(ji);
            if (json != null)
            {	
                JSONObject jCmd = json.getJSONObject("ciar");
                if ( jCmd != null )
                {
                    response.value = jCmd.getInt("vrc");
                }
            }
        }
        catch (Exception e)
        {}

        return response;
    }
}
