/*
 * Holds the server addresses the app fetches from. Admobkey and AppLinkUrl are joined to BaseUrl
 * once, when the class loads, so changing BaseUrl afterwards leaves them as they were.
 */
package com.branodor.randomgirllivetalk.Helper;

/**
 * Addresses of the room-list server. The base points at this machine, where stubs/server is
 * served; the fields are not final, so a test may point them at its own server.
 */
public class SCHA_UrlCollection {

    public static String BaseUrl = "http://localhost:8080/";
    public static String Admobkey = BaseUrl + "roomid.json";
    public static String AppLinkUrl = BaseUrl + "applink.json";
}
