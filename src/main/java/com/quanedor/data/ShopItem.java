/*
 * Plain holder for a shop item's price, source, name and sort order.
 */
package com.quanedor.data;

public class ShopItem {
    public long price;
    public String source;
    public String name;
    public int order;
    
    public ShopItem() {
        
    }
}
