/*
 * Home screen that sends the user to three activities or a share sheet, and carries a small
 * overflow menu. Button listeners are not set in onCreate. They are attached inside the Runnable
 * Run, which is posted to the main thread's queue, so the buttons respond only after onCreate
 * returns. Each navigation click first stores a count in the static
 * All_Banner_Data.ads_count_Inter. It then calls Intertial_44.AdShowQue when connectionDetector
 * reports a connection, or starts the target activity directly when it does not. Back starts
 * DialogActivity. onResume finishes this screen when the static Datas.is_from_dialog_back flag is
 * set.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Clicks;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;

import java.io.File;

public class Home_page extends AppCompatActivity implements View.OnClickListener{

    ImageButton btn_convert;
    ImageButton btn_makeringtone;
    ImageButton btn_mysong;
    ImageButton share_app;

    ImageView img_more;
    /**
     * Runs once, from the post at the end of onCreate; it also creates the output folders, so they
     * exist only after the first run.
     */
    Runnable Run;

    Handler handler=new Handler();
    ConnectionDetector connectionDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // The static ad name is cleared right after showing, so a later onCreate that makes the
        // same check (MainActivity does) will not show it again.
        if(advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname="";
        }
        // onClick reads this on every navigation click to decide between AdShowQue and a plain
        // startActivity.
        connectionDetector=new ConnectionDetector(this);
        Addbind();

        btn_convert=findViewById(R.id.btn_convert);
        btn_makeringtone=findViewById(R.id.btn_ringtone);
        btn_mysong=findViewById(R.id.btn_mysong);
        share_app=findViewById(R.id.share_app);
        Run= new Runnable() {
            @Override
            public void run() {

                share_app.setOnClickListener(Home_page.this);
                btn_convert.setOnClickListener(Home_page.this);
                btn_makeringtone.setOnClickListener(Home_page.this);
                btn_mysong.setOnClickListener(Home_page.this);
                // Built from the app_name string, so an app name "X" gives
                // "/storage/emulated/0/X/"; mkdir creates only that last folder, and its result is
                // not checked.
                File extStore = new File("/storage/emulated/0/"+ getResources().getString(R.string.app_name)+"/");
                if (!extStore.isDirectory()) {
                    extStore.mkdir();
                }
                // A sibling folder with a "_ring" suffix, made the same way; "X" gives
                // "/storage/emulated/0/X_ring/".
                File extStore_ring = new File("/storage/emulated/0/"+ getResources().getString(R.string.app_name)+"_ring/");
                if (!extStore_ring.isDirectory()) {
                    extStore_ring.mkdir();
                }            }
        };


         img_more = findViewById(R.id.img_more);
        img_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on every tap; menu1 must contain about, privacy and
                // rate items, or findItem returns null and the setTitle calls throw.
                final PopupMenu p = new PopupMenu(Home_page.this, img_more);
                p.getMenuInflater().inflate(R.menu.menu1, p.getMenu());
                p.getMenu().findItem(R.id.about).setTitle(Html.fromHtml("<font color='#6aaccf'>" + getResources().getString(R.string.About) + "</font>"));
                p.getMenu().findItem(R.id.privacy).setTitle(Html.fromHtml("<font color='#6aaccf'>" + getResources().getString(R.string.privacy) + "</font>"));
                p.getMenu().findItem(R.id.rate).setTitle(Html.fromHtml("<font color='#6aaccf'>" + getResources().getString(R.string.Rate) + "</font>"));
                p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Any item that is neither about nor privacy falls through to
                        // AppRater.rate; returning true marks every click as handled.
                        if (item.getItemId() == R.id.about) {

                            Intent i = new Intent(Home_page.this, AboutActivity.class);
                            startActivity(i);
                        } else if (item.getItemId() == R.id.privacy) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-privacy.example/2020/06/privacy-policy-mp4-to-mp3-convert-video.html"));
                            startActivity(browserIntent);
                        } else {
                            AppRater.rate(Home_page.this);
                        }
                        return true;
                    }
                });
                p.show();
            }
        });
        // Posting here, instead of calling Run directly, runs it after onCreate and the current
        // main-thread message finish.
        new Handler().post(Run);
    }
    private void Addbind() {
        RelativeLayout relativeLayout = findViewById(R.id.rl_ad);
        // The banner count is written to a shared static before being passed, so whatever reads
        // All_Banner_Data.ads_count_BANNER later sees this screen's value.
        All_Banner_Data.ads_count_BANNER = Clicks.Home_page_banner;
        new Banner_11(0, Home_page.this, relativeLayout, All_Banner_Data.ads_count_BANNER);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onResume() {
        super.onResume();
        // When the static flag is set, it is reset first so a later resume does not also close the
        // screen; the screen then finishes and returns before app_launched runs.
        if(Datas.is_from_dialog_back){
            Datas.is_from_dialog_back=false;
            AppRater.dismiss();
            finish();
            return;
        }
        AppRater.app_launched(this,getResources().getDrawable(R.drawable.home_icon),getResources().getString(R.string.app_name));

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with app_launched in onResume, so a rating prompt does not stay up over another
        // activity.
        AppRater.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen itself; closing depends on the
        // flag checked in onResume.
        startActivity(new Intent(Home_page.this, DialogActivity.class));
    }

    @Override
    public void onClick(View view) {

        Intent intent;
        // The branches compare view identity with separate ifs; a click matches at most one of
        // them.
        if (view == btn_convert) {
            AppRater.goes();
            All_Banner_Data.ads_count_Inter = Clicks.Convert_inter;
            // A fixed marker is written to a static in Const before leaving; the ringtone branch
            // sets Const.GETMP3 instead, and the my-songs branch sets neither.
            Const.CONVERT = "CONVERT";
            if (connectionDetector.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, this, Home_page.this, MainActivity.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                intent = new Intent(Home_page.this
                        , MainActivity.class);
                // Offline, the activity starts only if resolveActivity finds a handler; otherwise
                // the click does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
        if (view == btn_makeringtone) {
            AppRater.goes();
            All_Banner_Data.ads_count_Inter = Clicks.Ringtone_inter;
            Const.GETMP3 = "MAKE_RING";
            if (connectionDetector.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, this, Home_page.this, mp3_song_list.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                intent = new Intent(Home_page.this
                        , mp3_song_list.class);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
        if (view == btn_mysong) {
            AppRater.goes();
            All_Banner_Data.ads_count_Inter = Clicks.mysong_inter;
            if (connectionDetector.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, this, Home_page.this, get_songs.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                intent = new Intent(Home_page.this
                        , get_songs.class);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
        if (view == share_app) {
            AppRater.goes();
            // Sends plain text with an empty subject through a system chooser; no online check or
            // ad count applies here.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, " There is new app available");
            startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
        }
    }
}
