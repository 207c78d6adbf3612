package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Carries the RP2 login reply, wrapped under "loginRp".
 */
public class LoginResponse {
    public final String serviceId = "com";
    public final String responseId = "RP2";
    //   ---------------USERS DATA ---------------
    private String keyword;
    private String partnerId;
    private boolean accountActive;
    private int newMessagesNumber = 0;

    /*
   Giá trị là 0 nếu không yêu cầu rung.
   Giá trị là 1 nếu yêu cầu rung.
   Đây là trường thông tin tùy chọn. Nếu nó không được xuất hiện ở trong
  đoạn mã trả về thì ứng dụng tải miễn phí của Quản lý ứng dụng sẽ lấy giá trị
  mặc định VibrationConfig=0.
     */
    public int vibrationConfig = 0;

    public LoginResponse() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public boolean isAccountActive() {
        return accountActive;
    }

    public void setAccountActive(boolean accountActive) {
        this.accountActive = accountActive;
    }


    public int getNewMessagesNumber() {
        return newMessagesNumber;
    }

    public void setNewMessagesNumber(int newMessagesNumber) {
        this.newMessagesNumber = newMessagesNumber;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("loginRp", subResult);

            subResult.put("vibconf", vibrationConfig);
            subResult.put("messNum", newMessagesNumber);
            // A null partnerId or keyword makes put drop its key. fromJSON then stops at that key,
            // and the fields after it keep their defaults.
            subResult.put("pnerId", partnerId);
            subResult.put("keyword", keyword);
            subResult.put("accAct", accountActive);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Parse errors are swallowed and a partly filled response is returned. "vibconf" is read first
     * and is required here: if it is absent, no other field is read.
     */
    public static LoginResponse fromJSON(String ji) {
        LoginResponse response = new LoginResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("loginRp");
                if (subResult != null) {
                    response.vibrationConfig = subResult.getInt("vibconf");
                    response.newMessagesNumber = subResult.getInt("messNum");
                    response.partnerId = subResult.getString("pnerId");
                    response.keyword = subResult.getString("keyword");
                    response.accountActive = subResult.getBoolean("accAct");
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }

}
