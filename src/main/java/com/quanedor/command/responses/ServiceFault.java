package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * The fault reply (RP1) of any service: a FaultIds code and the server's message.
 */
public class ServiceFault
{
    public final String responseId = "RP1";

    private int code;
    private String message;

    public ServiceFault() {
    }

    public ServiceFault(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("ServiceFault", joData);
            joData.put("c", code);
            joData.put("m", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }

    /**
     * Never throws and never returns null: a payload that does not parse gives code 0.
     */
    public static ServiceFault fromJSON(String ji)
    {
        ServiceFault obj = new ServiceFault();
        try {
            JSONObject joData = new JSONObject(ji).getJSONObject("ServiceFault");
            obj.code = joData.getInt("c");
            if (!joData.isNull("m"))
                obj.message = joData.getString("m");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
