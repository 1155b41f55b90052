package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's ad library (an ad service, not rebuilt here): no interstitial is shown,
 * and AdShowQue goes straight on to the screen that the caller asked for.
 */
public class Intertial_44 {
    public static final Interstitial FbInterstitialAd = new Interstitial();

    public static void AdShowQue(int type, Context context, Activity activity, Class<?> target, String extra, int count) {
        activity.startActivity(new Intent(activity, target));
    }

    public static class Interstitial {
        public void show() {
        }
    }
}
