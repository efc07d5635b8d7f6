package com.fentavik.handsome.core;

/**
 * Request reads Host and PreferredUserAgent from here for requests of this package (SampleRequest).
 */
public class LocalStatics
{

    public static String Host = "http://service.example:80/ApiService/";
    public static String PreferredUserAgent = "";
    
}
