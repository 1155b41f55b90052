package com.example.app_advertise.AddUtils_1;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): a native banner row that
 * shows no ad.
 */
public class Native_banner_1 {
    public Native_banner_1(int type, AppCompatActivity activity, RelativeLayout container, int count) {
    }
}
