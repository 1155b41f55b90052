package com.example.app_advertise.AddUtils_1;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): the click counters that
 * the screens set before each ad call.
 */
public class All_Banner_Data {
    public static int ads_count_BANNER;
    public static int ads_count_Inter;
    public static int ads_count_native;
    public static int ads_count_native_banner;
}
