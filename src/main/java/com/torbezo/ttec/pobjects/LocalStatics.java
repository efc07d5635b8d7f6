/*
 * Process-wide, reassignable settings: the base service address and a preferred user-agent string.
 */
package com.torbezo.ttec.pobjects;

public class LocalStatics
{

    public static String Host = "http://service.example:80/ApiService/";
    public static String PreferredUserAgent = "";
    
}
