package com.example.app_advertise.AddUtils_1;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): the placement numbers
 * that the screens pass to the ad calls.
 */
public class Clicks {
    public static final int Splash_native = 1;
    public static final int Splash_banner = 2;
    public static final int splash_inter = 3;
    public static final int Home_page_banner = 4;
    public static final int Convert_inter = 5;
    public static final int Ringtone_inter = 6;
    public static final int mysong_inter = 7;
    public static final int convertpage_banner = 8;
    public static final int my_song_page_banner = 9;
    public static final int mysong_my_mp3_inter = 10;
    public static final int mysong_ringtone_inter = 11;
    public static final int mysong_all_inter = 12;
    public static final int my_song_mymp3_page_banner = 13;
    public static final int Ringtone_page_banner = 14;
    public static final int my_song_ringtone_page_banner = 15;
    public static final int my_song_all_page_banner = 16;
    public static final int mysong_my_mp3_ad_inter = 17;
    public static final int mysong_ringtone_ad_inter = 18;
    public static final int mysong_all_ad_inter = 19;
    public static final int Ringtone_adapter_inter = 20;
}
