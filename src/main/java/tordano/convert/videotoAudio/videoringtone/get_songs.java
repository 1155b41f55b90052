/*
 * Menu with three buttons that open mp3_song_list, my_ringtone or get_all_song. onClick compares
 * the clicked view with each button and stores that button's Clicks counter in the static
 * All_Banner_Data.ads_count_Inter. It then passes the target class to Intertial_44.AdShowQue when
 * cd reports a connection, or starts the target directly. A banner ad is bound into rl_ad at
 * creation, and a pending Fb_Inter interstitial is shown on entry.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Clicks;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;

public class get_songs extends AppCompatActivity implements View.OnClickListener {
    Button get_mp3, get_ringtone, get_all_song;
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_songs);

        // cd is created before any click can arrive, since onClick uses it.
        cd = new ConnectionDetector(this);


        // Same check as in get_all_song: the stored interstitial shows only when adname equals
        // Fb_Inter, ignoring case, and adname is then replaced.
        if(advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        get_mp3 = findViewById(R.id.get_mp3);
        get_ringtone = findViewById(R.id.get_ringtone);
        get_all_song = findViewById(R.id.get_all_song);

        // The activity is the listener for all three buttons, and onClick tells them apart by
        // reference.
        get_mp3.setOnClickListener(this);
        get_ringtone.setOnClickListener(this);
        get_all_song.setOnClickListener(this);
    }

    private void Addbind() {
        RelativeLayout rl_ad = findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.my_song_page_banner;
        new Banner_11(0, this,rl_ad, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onClick(View v) {
        if (v == get_mp3) {
            // Only this button writes Const.GETMP3 before navigating; the other two leave it as it
            // was.
            Const.GETMP3 = "GETMP3";
            All_Banner_Data.ads_count_Inter = Clicks.mysong_my_mp3_inter;
            // Offline, the target starts only when an activity resolves for the intent; otherwise
            // the click opens nothing.
            if (cd.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, this, get_songs.this, mp3_song_list.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                Intent I=new Intent(this,mp3_song_list.class);
                if (I.resolveActivity(getPackageManager())!=null){
                    startActivity(I);
                }
            }
        }

        // The three checks are separate ifs, but a view equals at most one button, so at most one
        // branch runs per click.
        if (v == get_ringtone) {
            All_Banner_Data.ads_count_Inter = Clicks.mysong_ringtone_inter;
            if (cd.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, this, get_songs.this, my_ringtone.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                Intent I=new Intent(this,my_ringtone.class);
                if (I.resolveActivity(getPackageManager())!=null){
                    startActivity(I);
                }
            }
        }

        if (v == get_all_song) {
            All_Banner_Data.ads_count_Inter = Clicks.mysong_all_inter;
            if (cd.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, this, get_songs.this, get_all_song.class, "", All_Banner_Data.ads_count_Inter);
            } else {

                Intent I=new Intent(this, get_all_song.class);
                if (I.resolveActivity(getPackageManager())!=null){
                    startActivity(I);
                }
            }
        }
    }
}
