/*
 * Shows the files in the app's "_ring" folder on shared storage as a one-column list through
 * my_ringtone_ad, which plays them from that same folder. The banner is bound before the folder is
 * checked, so it loads even when no files are found. After that, either a toast appears or the
 * list is built with a View placeholder ahead of each run of up to four file maps. The static ad
 * field lets the adapter refresh itself and lets onBackPressed stop its player.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Clicks;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class my_ringtone extends AppCompatActivity {

    RecyclerView rv_my_ringtone;
    public static my_ringtone_ad ad;
    File[] files = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ringtone);

        rv_my_ringtone = findViewById(R.id.rv_my_ringtone);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_my_ringtone.setLayoutManager(gridLayoutManager);
        rv_my_ringtone.setHasFixedSize(true);

        String path = "/storage/emulated/0/";
        // With app_name "Tones" this is /storage/emulated/0/Tones_ring/, the folder that playSong
        // and the row click in my_ringtone_ad also read from.
        path = path + getResources().getString(R.string.app_name) + "_ring/";
        File f = new File(path);
        files = f.listFiles();
        // listFiles() returns null when the folder does not exist yet
        if (files == null) files = new File[0];

        if (advertise_constants.adname.equalsIgnoreCase( advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        if (files.length == 0) {
            Toast toast = Toast.makeText(my_ringtone.this, "No any songs available", Toast.LENGTH_LONG);
            View mView = toast.getView();
            if (mView != null) {
            TextView mText = mView.findViewById(android.R.id.message);
            mText.setTextColor(getResources().getColor(R.color.white));
            }

            toast.show();
        } else {
            ArrayList<Object> a1 = new ArrayList<Object>();

            for (int i = 0; i < files.length; i++) {

                HashMap<String, String> s_album = new HashMap<String, String>();
                s_album.put("name", files[i].getName());
                s_album.put("bytes", String.valueOf(files[i].length()));
                a1.add(s_album);
            }


            // Placeholders fall at positions 0, 5, 10 and so on, the slots that
            // my_ringtone_ad.getItemViewType treats as ads. With eight files the list grows to 11
            // items, with placeholders at 0, 5 and 10.
            for (int i = 0; i <= a1.size(); i+=5) {
                a1.add(i, new View(my_ringtone.this));
            }

            ad = new my_ringtone_ad(this, a1);
            rv_my_ringtone.setAdapter(ad);
        }
    }

    private void Addbind() {
        RelativeLayout rl_banner = findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.my_song_ringtone_page_banner;
        new Banner_11(0, my_ringtone.this, rl_banner, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onBackPressed() {
        // Without an adapter or a player, only the default back handling runs; otherwise playback
        // stops and the screen finishes first.
        if (ad == null || ad.mp == null) {
        } else {
            ad.mp.stop();
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Lets go of this screen's adapter, unless a newer screen has already set its own.
        if (ad != null && ad.context == this) ad = null;
        super.onDestroy();
    }
}
