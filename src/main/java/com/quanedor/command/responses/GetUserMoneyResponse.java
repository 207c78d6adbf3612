/*
 * Carries the user's money, a page number and a list of ShopItem entries, serialized under the
 * "gum" key as m, p and a "ua" array of n, s, pr and o objects. fromJSON reads money and page
 * first, then appends each item through addItem. toJSON writes all three back in the same shape.
 * getItems returns the accumulated items as an array, or null when there are none.
 */
package com.quanedor.command.responses;

import com.quanedor.data.ShopItem;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetUserMoneyResponse 
{
    public final String serviceId = "com";
    public final String responseId = "RP24";
    /**
     * Page index copied straight from "p"; it is 0 when built with the no-argument constructor and
     * never parsed.
     */
    public int page;
    /**
     * Stays 0 if parsing fails before "m" is read.
     */
    private long money = 0;
    private Vector shopItems;

    public GetUserMoneyResponse() 
    {
            this.shopItems = new Vector();
    }
	
    /**
     * Both constructors create the Vector, so shopItems is never null after construction.
     */
    public GetUserMoneyResponse(int page) 
    {
        this.shopItems = new Vector();
        this.page = page;
    }

    public long getMoney() {
            return money;
    }

    public void setMoney(long money) {
            this.money = money;
    }

    public void addItem(ShopItem item)
    {
            this.shopItems.addElement(item);
    }

    public ShopItem[] getItems()
    {
            // An empty item list is reported as null rather than as an empty array.
            if ( this.shopItems.size() == 0 ) return null;
            ShopItem[] rs = new ShopItem[this.shopItems.size()];
            for (int i = 0; i < this.shopItems.size(); i++)
            {
                rs[i] = (ShopItem)this.shopItems.elementAt(i);
            }
            return rs;
    }

    public String toJSON() 
    {
            JSONObject jCmd = new JSONObject();
            JSONObject jParams = new JSONObject();
            try
            {
                    jCmd.put("gum", jParams);
                    // Money and page are written before the items, so they are present even if an
                    // item fails to serialize.
                    jParams.put("m", money);
                    jParams.put("p", page);

                    if ( shopItems != null )
                    {
                        JSONArray ja = new JSONArray();
                        // A failing item is caught here, and "ua" is still attached with the items
                        // written before it.
                        try
                        {
                            int size = this.shopItems.size();
                            if ( size > 0 )
                            {
                                for (int i = 0; i < size; i++)
                                {
                                    ShopItem r = (ShopItem)this.shopItems.elementAt(i);
                                    JSONObject jShopItem = new JSONObject();
                                    jShopItem.put("n", r.name);
                                    jShopItem.put("s", r.source);
                                    jShopItem.put("pr", r.price);
                                    jShopItem.put("o", r.order);
                                    ja.put(jShopItem);
                                }
                            }
                        }
                        catch (JSONException ex)
                        {
                                ex.printStackTrace();
                        }
                        jParams.put("ua", ja);
                    }
            }
            catch (JSONException ex) 
            {
                    ex.printStackTrace();
            }
            return jCmd.toString();
    }

    /**
     * Fields are filled in order m, p, then items, and any exception stops parsing silently. For
     * example, {"gum":{"m":500,"p":2,"ua":[{"n":"x","s":"y","pr":100,"o":1}]}} gives money 500,
     * page 2 and one item. If "ua" is missing, money and page are already set and the list stays
     * empty.
     */
    public static GetUserMoneyResponse fromJSON(String ji)
    {
            GetUserMoneyResponse response = new GetUserMoneyResponse();

            try
            {
                    JSONObject json = new JSONObject(ji);
                    if ( json != null )
                    {
                            JSONObject jCmd = json.getJSONObject("gum");
                            if ( jCmd != null )
                            {
                                response.money = jCmd.getLong("m");
                                response.page = jCmd.getInt("p");
                                JSONArray ja = jCmd.getJSONArray("ua");
                                int num = ja.length();
                                for (int i = 0; i < num; i++)
                                {
                                    ShopItem r = new ShopItem();
                                    JSONObject jShopItem = ja.getJSONObject(i);
                                    r.name = jShopItem.getString("n");
                                    r.source = jShopItem.getString("s");
                                    // Price is read as a long and order as an int; a missing key
                                    // in any item ends the loop.
                                    r.price = jShopItem.getLong("pr");
                                    r.order = jShopItem.getInt("o");
                                    response.addItem(r);
                                }
                            }
                    }
            }
            catch (Exception e)
            {}

            return response;
    }
}
