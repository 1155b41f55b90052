package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): a banner that shows no ad.
 */
public class Banner_11 {
    public Banner_11(int type, Activity activity, RelativeLayout container, int count) {
    }
}
