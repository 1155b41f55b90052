package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): a native ad that shows no
 * ad.
 */
public class Native_11 {
    public Native_11(int type, Activity activity, RelativeLayout container, RelativeLayout parent, int count, boolean large) {
    }
}
