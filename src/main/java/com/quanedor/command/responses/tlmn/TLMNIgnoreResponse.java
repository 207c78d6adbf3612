/*
 * Carries response RP150 under "tir": a user name, a turn value, a new-turn flag and a turn
 * counter. The isChatHeoHang flag decides whether the extra amount "e" is written and read, and
 * both methods branch on it the same way.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNIgnoreResponse {
    public final String serviceId = "tlmn";
    public final String responseId = "RP150";
    public String userName;
    public String turn;
    public boolean newTurn;
    public int turnCounter;
    /**
     * The four-argument constructor leaves this false, so "e" is omitted unless the flag is set
     * directly. excharge then stays 0 after parsing.
     */
    public boolean isChatHeoHang = false;
    public long excharge;


    public TLMNIgnoreResponse(){};

    public TLMNIgnoreResponse(String userName,String turn,boolean newTurn,int turnCounter){
        this.userName = userName;
        this.turn = turn;
        this.newTurn = newTurn;
        this.turnCounter = turnCounter;
    }
    public String toJSON(){
        JSONObject result = new JSONObject();
        JSONObject tir = new JSONObject();
        try {
            result.put("tir",tir);
            tir.put("un",userName);
            tir.put("t",turn);
            tir.put("nt",newTurn);
            tir.put("tc",turnCounter);
            tir.put("ic",isChatHeoHang);
            if(isChatHeoHang){
                tir.put("e",excharge);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return result.toString();
    }

    public static TLMNIgnoreResponse fromJSON(String message){
        TLMNIgnoreResponse obj = new TLMNIgnoreResponse();

        try{
            JSONObject objJson = new JSONObject(message);
            if(objJson!=null){

                JSONObject tir = objJson.getJSONObject("tir");
                if(tir!=null){
                    obj.userName = tir.getString("un");
                    obj.turn = tir.getString("t");
                    obj.newTurn = tir.getBoolean("nt");
                    obj.turnCounter = tir.getInt("tc");
                    obj.isChatHeoHang = tir.getBoolean("ic");
                    // excharge is read only when "ic" is true. With "ic" false it stays 0 even if
                    // "e" is present.
                    if(obj.isChatHeoHang){
                        obj.excharge = tir.getLong("e");
                    }
                }
            }
        }catch (Exception e){
            // Unlike the other parsers here, this one prints a stack trace on failure, and it
            // still returns the partly filled object.
            e.printStackTrace();
        }
        return obj;
    }
}
