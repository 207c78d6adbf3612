/*
 * Holds an older-style login reply and serializes it to and from JSON under the wrapper key
 * "lrov". The reply carries a vibration setting, an advertisement list, a new-message count,
 * client version info, a flash event flag and two code strings. toJSON and fromJSON share the same
 * short keys. fromJSON reads them in a fixed order, advertisements before "nm", "lv", "cv", "fe",
 * "cl" and "cm", so a failure partway through leaves only the later fields at their defaults.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Advertisement;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class LgResponseOldVersion {
    public final String serviceId = "com";

    /**
     * Filled only through addAdvertisement, and read in insertion order by getAdvertisements and
     * toJSON.
     */
    private Vector advertisements;

    private int newMessagesNumber = 0;

    /*
   Giá trị là 0 nếu không yêu cầu rung.
   Giá trị là 1 nếu yêu cầu rung.
   Đây là trường thông tin tùy chọn. Nếu nó không được xuất hiện ở trong
  đoạn mã trả về thì ứng dụng tải miễn phí của Quản lý ứng dụng sẽ lấy giá trị
  mặc định VibrationConfig=0.
     */
    public int vibrationConfig = 0;
    /**
     * Defaults to true, and fromJSON overwrites it only once it reaches "cv".
     */
    public boolean clientVersionSupported = true;
    private String latestMidletVersionAvailable;
    public int flashEvent = 0; // 0: no Event, 1: have Event BX1: buy card 10K - 15k Cream,
    //BX2: FLASH Event
    
    public String code15K = "";
    /**
     * Both codes start as empty strings, so toJSON emits "cl" and "cm" as strings even when they
     * were never assigned.
     */
    public String code10K = "";

    public LgResponseOldVersion() {
        advertisements = new Vector();
    }

    public void addAdvertisement(Advertisement adv) {
        advertisements.addElement(adv);
    }

    /**
     * Returns null rather than an empty array when no advertisement was added, so callers must
     * check for null.
     */
    public Advertisement[] getAdvertisements() {
        if (advertisements.isEmpty()) {
            return null;
        }
        Advertisement[] rs = new Advertisement[advertisements.size()];
        for (int i = 0; i < advertisements.size(); i++) {
            rs[i] = (Advertisement) advertisements.elementAt(i);
        }
        return rs;
    }

    public int getNewMessagesNumber() {
        return newMessagesNumber;
    }

    public void setNewMessagesNumber(int newMessagesNumber) {
        this.newMessagesNumber = newMessagesNumber;
    }

    /**
     * @return the latest midlet version available
     */
    public String getLatestMidletVersionAvalaible() {
        return latestMidletVersionAvailable;
    }

    /**
     * @param latestMidletVersionAvailable the latest midlet version available to set
     */
    public void setLatestMidletVersionAvalaible(String latestMidletVersionAvailable) {
        this.latestMidletVersionAvailable = latestMidletVersionAvailable;
    }


    /**
     * Writes "vc", then "ua", "nm", "lv", "cv", "fe", "cl" and "cm". Because subResult is attached
     * to result first, a JSONException partway through still returns every key put before it.
     */
    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        
        try {
            result.put("lrov", subResult);

            subResult.put("vc", vibrationConfig);

            JSONArray ja = new JSONArray();
            // A failure while building an entry ends the loop, but the entries collected so far
            // are still stored under "ua".
            try {
                int size = advertisements.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        Advertisement r = (Advertisement) advertisements.elementAt(i);
                        JSONObject jo = new JSONObject();
                        jo.put("t", r.type);
                        jo.put("tc", r.triggeredCommand);
                        jo.put("m", r.message);
                        ja.put(jo);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            subResult.put("ua", ja);
            subResult.put("nm", newMessagesNumber);
            // Writes an empty string instead of null so that "lv" is always present as a string
            // for fromJSON's getString.
            if (latestMidletVersionAvailable != null) {
                subResult.put("lv", latestMidletVersionAvailable);
            } else {
                subResult.put("lv", "");
            }

            subResult.put("cv", clientVersionSupported);
            subResult.put("fe", flashEvent);
            
            subResult.put("cl", code15K);
            subResult.put("cm", code10K);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Any exception is swallowed and the partly filled object is returned. For example, if "nm" is
     * missing, vibrationConfig and every advertisement are set, but newMessagesNumber stays 0, lv
     * stays null, clientVersionSupported stays true and both codes stay empty.
     */
    public static LgResponseOldVersion fromJSON(String ji) {
        LgResponseOldVersion response = new LgResponseOldVersion();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("lrov");
                if (subResult != null) {
                    response.vibrationConfig = subResult.getInt("vc");

                    JSONArray ja = subResult.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i = 0; i < numUsers; i++) {
                        Advertisement r = new Advertisement();
                        JSONObject jo = ja.getJSONObject(i);
                        r.type = jo.getInt("t");
                        r.triggeredCommand = jo.getInt("tc");
                        r.message = jo.getString("m");
                        response.addAdvertisement(r);
                    }

                    response.newMessagesNumber = subResult.getInt("nm");
                    response.latestMidletVersionAvailable = subResult.getString("lv");
                    response.clientVersionSupported = subResult.getBoolean("cv");
                    response.flashEvent = subResult.getInt("fe");
                    
                    response.code15K = subResult.getString("cl");
                    response.code10K = subResult.getString("cm");
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
