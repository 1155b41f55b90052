/*
 * Checks URL-like strings against a fixed regular expression and builds host and endpoint strings
 * by joining single-character static fields. The logo and banner paths then add a folder to
 * base_url. Static fields are set up in the order they are written, so each joined field reads
 * only fields declared above it.
 */
package com.example.app_advertise.Intertial.constant;

import java.util.regex.Pattern;

public class Utils {

    /**
     * A match needs one of the listed scheme prefixes, then one or more characters, each either a
     * percent escape such as %2F or from the allowed set. At the very end it may have one
     * punctuation mark followed by a single blank.
     */
    private static final String URL_REGEX = "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:|api))(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)([).!';/?:,]\\p{Blank})?$";
    private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);


    static  public boolean urlValidator(String url) {
        if (url == null) {
            return false;
        }
        return URL_PATTERN.matcher(url).matches();
    }

    /**
     * These fields are public and not final, yet host, base_url and main_api_adver are joined once
     * when the class loads, so changing a field later does not change them.
     */
    public static String main0 = "h";
    public static String main1 = "p";
    public static String main2 = "t";
    public static String main3 = "/";
    public static String main4 = "a";
    public static String main5 = ":";
    public static String main6 = "i";
    public static String main7 = ".";
    public static String main25 = "k";
    public static String main8 = "e";
    public static String main9 = "r";
    public static String main24 = "?";
    public static String main10 = "o";
    public static String main11 = "d";
    public static String main12 = "l";
    public static String main14 = "y";
    public static String main17 = "m";
    public static String main18 = "b";
    public static String main156 = "c";
    public static String main21 = "n";
    public static String main22 = "s";
    public static String main29 = "S";
    public static String main555 = "113";
    public static String main300 = "9";
    public static String main277 = ")";
    public static String main28 = "=";
    public static String main30 = "(";
    public static String main333 = "&";
    public static String main335 = "_";

    public static String host = main4 + main1 + main6 + main7 + main1 + main8 + main2 + main9 + main10+ main12 + main2 + main10 + main11 + main4 + main14 + main7 + main156 + main10 + main17;
    public static String base_url = main0 + main2 + main2 + main1 + main22 + main5 + main3+ main3 +  main4 + main1 + main6 + main7 + main1 + main8 + main2 + main9 + main10+ main12 + main2 + main10 + main11 + main4 + main14 + main7 + main156 + main10 + main17+ main3 + main18+ main8 + main22 +  main2 + main3;
    public static String main_api_adver = main0 + main2 + main2 + main1 + main22 + main5 + main3 + main3 + main4 + main1 + main6 + main7 + main1 + main8 + main2 + main9 + main10 + main12 + main2 + main10 + main11 + main4 + main14 + main7 + main156 + main10 + main17 + main3 + main18 + main8 + main22 + main2 + main3 + main156 + main10 + main21 + main2 + main4 + main156 + main2 + main11+ main4 + main2+ main4 + main7 + main1+ main0 + main1 +main24 +main25+ main8 + main14 + main28 + main29+ main4 + main2 + main14 + main30+ main6 + main22 + main277+ main300+ main156 + main8 + main333 + main4 + main1+ main1 + main335 +main6+main11+main28+main555;

    /**
     * Both paths are built from base_url at class load; because the fields are not final, changing
     * base_url later leaves them as they were.
     */
    public static String app_logo_url=base_url + "AppLogo/";
    public static String app_banner_url=base_url + "AppBanner/";

}
