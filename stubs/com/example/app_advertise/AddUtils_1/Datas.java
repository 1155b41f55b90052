package com.example.app_advertise.AddUtils_1;

/**
 * Stand-in for the maker's ad library: set when the exit prompt is confirmed, so that Home_page
 * finishes when it resumes.
 */
public class Datas {
    public static boolean is_from_dialog_back = false;
}
