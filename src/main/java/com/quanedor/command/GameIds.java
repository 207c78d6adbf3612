/*
 * String game identifiers whose spellings differ from the service ids in ServiceIds, for example
 * BIG_TWO here against bigtwo there.
 */
package com.quanedor.command;

public class GameIds {
     public static final String CAO= "CAO";
     public static final String PHOM = "PHOM";
     public static final String TLMN = "TLMN";
     public static final String POKER3 = "POKER3";
     public static final String BIGTWO = "BIG_TWO";
     public static final String BACAY = "BACAY";
     public static final String OTHER = "";
}
