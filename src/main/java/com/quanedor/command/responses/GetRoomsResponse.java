/*
 * Lists rooms with their type, solo flag and total and available table counts as
 * {"grr":{"ua":[...]}}. rooms is a plain array set by setRooms or fromJSON, and getRooms returns
 * that same reference. The top-level key "grr" is also used by the records response, so the key
 * alone does not tell the two payloads apart.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Room;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetRoomsResponse {
    public final String serviceId = "com";
    public final String responseId = "RP4";
    /**
     * Null until setRooms or fromJSON assigns it; toJSON then fails at rooms.length with a
     * NullPointerException that neither JSONException handler catches.
     */
    private Room[] rooms;

    public GetRoomsResponse() {
    }

    public Room[] getRooms() {
        return rooms;
    }

    public void setRooms(Room[] rooms) {
        this.rooms = rooms;
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("grr", datas);

            JSONArray ujs = new JSONArray();
            try {
                int size = rooms.length;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject roomJO = new JSONObject();
                        Room room = rooms[i];						

                        roomJO.put("i", room.id);
                        roomJO.put("rt", room.roomType);
                        roomJO.put("is", room.isSolo);						
                        roomJO.put("tq", room.tableQuantity);
                        roomJO.put("at", room.availableTableQuantity);

                        ujs.put(roomJO);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Written even when the array is empty, giving "ua":[]; fromJSON turns that into a
            // zero-length array rather than null.
            datas.put("ua", ujs);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }

    public static GetRoomsResponse fromJSON(String ji) {
        GetRoomsResponse response = new GetRoomsResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("grr");
                if (datas != null) {
                    JSONArray ja = datas.getJSONArray("ua");
                    int numUsers = ja.length();
                    // The array is sized from the JSON length before it is filled, so when element
                    // i fails, slots i onward stay null: three rooms with a bad second one give
                    // [room0, null, null], and the exception is printed.
                    response.rooms = new Room[numUsers];
                    for (int i = 0; i < numUsers; i++) {
                        JSONObject roomJO = ja.getJSONObject(i);
                        Room room = new Room();

                        room.id = roomJO.getInt("i");
                        room.roomType = roomJO.getInt("rt");
                        room.isSolo = roomJO.getBoolean("is");
                        room.tableQuantity = roomJO.getInt("tq");
                        room.availableTableQuantity = roomJO.getInt("at");
                        response.rooms[i] = room;
                    }
                }
            }
        } catch (Exception ex) {ex.printStackTrace();}
        return response;
    }
}
