/*
 * Lowercase service names: the Cao service is baicao rather than cao, and BIGTWO here is bigtwo
 * while GameIds uses BIG_TWO, so look up values rather than derive them from constant names.
 */
package com.quanedor.command;

public class ServiceIds {

    public static final String COMMON = "com";
    public static final String CARO = "caro";
    public static final String PHOM = "phom";
    public static final String TLMN = "tlmn";
    public static final String POKER3 = "poker3";
    public static final String BIGTWO = "bigtwo";
    public static final String BACAY = "bacay";
    public static final String CHAT = "chat";
    public static final String CAO = "baicao";

}
