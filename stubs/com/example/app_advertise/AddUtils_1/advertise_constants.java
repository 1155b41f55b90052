package com.example.app_advertise.AddUtils_1;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): the shared ad state the
 * screens read. No interstitial is ever loaded, so adname stays "".
 */
public class advertise_constants {
    public static String adname = "";
    public static final String Fb_Inter = "Fb_Inter";
    public static boolean is_activity_changed = false;
}
