/*
 * Decides on each app launch whether to show a rating dialog, counting launches in the "apprater"
 * preferences and reading the never and later flags that the dialog's buttons write. app_launched
 * must run before rate, since rate uses the APP_PNAME and editor that it sets. The dialog, act and
 * dismissCount are static, so every caller in the process shares them, and goes raises
 * dismissCount to quiet the later and never prompts.
 */
package com.example.rate_lib;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class AppRater
{

    /**
     * Null until app_launched runs; rate and the button handlers write through it.
     */
    public static SharedPreferences.Editor editor;
    private static String APP_PNAME;//Package Name
    /**
     * Only goes increases it and nothing here resets it, so once it reaches 1 the later and never
     * prompts change for the rest of the process.
     */
    private static int dismissCount = 0;
    public static  long c=0;
    static Dialog dialog;
    /**
     * Kept in memory only, so it starts again at 0 in each new process.
     */
    public static int act;
    public static SharedPreferences prefs;


    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void app_launched(final Context mContext, final Drawable dIcon, final String dTitle) {
        APP_PNAME = mContext.getPackageName();//Package Name
        prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Both counters are incremented and committed before any check, so every call counts as a
        // launch.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        long lau_later = prefs.getLong("lau_later", 0) + 1;
        editor.putLong("lau_later", lau_later);

        editor.commit();

        // Written only while the stored value is 0; the final commit saves it.
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }


        // Show the dialog on the fifth launch
        if (launch_count == 5) {
            showRateDialog(mContext, editor,dIcon,dTitle);
        }

        // Trace: while dismissCount is 0, act goes 0 to 1, is reset to 0 and the dialog shows on
        // every launch. After goes, act climbs 1 to 4 with no dialog, shows the dialog at 5, and 6
        // wraps back to 1, so the dialog appears every fifth launch.
        if (prefs.getBoolean("later",false)) {
            AppRater.act++;
            if (AppRater.act > 5) {
                AppRater.act = 1;
            } else if (AppRater.act == 5) {
                showRateDialog(mContext, editor,dIcon,dTitle);
            } else {
                if (AppRater.dismissCount < 1) {
                    AppRater.act=0;
                    showRateDialog(mContext, editor,dIcon,dTitle);
                }
            }
        }

        // After Never is tapped, the dialog comes back on every launch until goes has been called.
        if (dismissCount<1) {
            if (prefs.getBoolean("never",false)) {

                showRateDialog(mContext, editor,dIcon,dTitle);
            }
        }
        editor.commit();

    }
    public static void goes(){    dismissCount++;}


    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor, Drawable dIcon, String dTitle){
        dialog=new Dialog(mContext);
        dialog.setTitle("Rate "+dTitle);

        // Back and outside taps do nothing, so the dialog closes only through a button or
        // dismiss().
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.mydialog);
        TextView tv = dialog.findViewById(R.id.dialog_rating_title);
        tv.setText("Rate "+dTitle);

        ImageView iv = dialog.findViewById(R.id.dialog_rating_icon);
        iv.setImageDrawable(dIcon);

        Button negativeBtn = dialog.findViewById(R.id.dialog_never);
        Button neutralButton = dialog.findViewById(R.id.dialog_Remind_later);
        Button positiveBtn = dialog.findViewById(R.id.dialog_submit);



        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    // Setting never and clearing later switches app_launched from the later cycle
                    // to the never branch.
                    editor.putBoolean("never", true);
                    editor.putBoolean("later", false);
                    editor.putBoolean("rate", false);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting later starts the act cycle in app_launched.
                editor.putBoolean("never", false);
                editor.putBoolean("later", true);
                editor.putBoolean("rate", false);
                editor.commit();
                dialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flags change only if the store opens, but the dialog closes either way.
                rate(mContext);

                dialog.dismiss();

            }
        });
        dialog.getWindow().getAttributes();

        dialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.rounded_rectangle));
        // A newly built dialog is not showing yet, so normally the else branch runs.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.show();
        } else {
            dialog.show();
        }


    }
    /**
     * Does nothing if no dialog has been built yet.
     */
    public static void dismiss(){

        if (dialog!=null) {
            dialog.dismiss();
        }
    }

    /**
     * When no app handles market: URIs, nothing opens and the flags are not written.
     */
    public static void rate(Context mContext) {
        try {
            // APP_PNAME comes from app_launched; before that call it is null.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
        } catch (ActivityNotFoundException e) {
            return;
        }

        // Clearing never and later turns off both repeat-prompt branches in app_launched.
        editor.putBoolean("rate", true);
        editor.putBoolean("never",false);
        editor.putBoolean("later", false);

        editor.commit();
    }


}
