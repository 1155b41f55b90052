/*
 * Lists the files found in the app-named folder on shared storage as a one-column RecyclerView,
 * with a View placeholder ahead of each run of up to four file entries. The list goes to
 * song_list_adapter together with a mode taken from Const.GETMP3, and that mode also picks which
 * banner counter Addbind uses. The adapter is kept in the static field ad, which onBackPressed
 * reads to stop playback. When the folder is missing or empty, only a coloured toast appears, and
 * neither adapter nor banner is created.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class mp3_song_list extends AppCompatActivity {

    RecyclerView rv_song_list;
    public String dirPath = "/storage/emulated/0/";
    File[] files = null;
    public static song_list_adapter ad;

    private MediaPlayer mp;
    private LinearLayout ll_layout;

    String mode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp3_song_list);

        rv_song_list = findViewById(R.id.rv_song_list);

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_song_list.setLayoutManager(gridLayoutManager);
        rv_song_list.setHasFixedSize(true);

        if (advertise_constants.adname.equalsIgnoreCase( advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        // With app_name "Tones", the folder becomes /storage/emulated/0/Tones/.
        dirPath = dirPath + getResources().getString(R.string.app_name) + "/";

        files = new File(dirPath).listFiles();
        // listFiles() returns null when the folder does not exist yet
        if (files == null) files = new File[0];

        if (files.length == 0) {
            Toast toast = Toast.makeText(mp3_song_list.this, "No any songs available", Toast.LENGTH_LONG);
            // getView() can return null, so the text colour is changed only when a view exists.
            View mView = toast.getView();
            if (mView != null) {
            TextView mText = mView.findViewById(android.R.id.message);
            mText.setTextColor(getResources().getColor(R.color.radio));
            }
            toast.show();

        } else {

            // Each file becomes a map holding its name and its size in bytes as a string.
            ArrayList<Object> a1 = new ArrayList<Object>();

            for (int i = 0; i < files.length; i++) {

                HashMap<String, String> s_album = new HashMap<String, String>();
                s_album.put("name", files[i].getName());
                s_album.put("bytes", String.valueOf(files[i].length()));
                a1.add(s_album);
            }

            // The bound is read again after each insert, so placeholders land at 0, 5, 10 and so
            // on. With four files, the insert at 0 gives size 5 and the insert at 5 gives size 6.
            // Then 10 > 6 ends the loop, leaving a placeholder, four maps and a placeholder.
            for (int i = 0; i <= a1.size(); i+=5) {
                a1.add(i, new View(mp3_song_list.this));
            }

            // mode must be set before Addbind, which picks the banner count from it.
            if (Const.GETMP3.equals("GETMP3")) {
                mode = "GETMP3";
            } else
                mode = "MAKE_RING";

            Addbind();
            ad = new song_list_adapter(this, a1, mode);
            rv_song_list.setAdapter(ad);
        }
    }

    private void Addbind() {

        RelativeLayout rl_banner = findViewById(R.id.rl_ad);
        // Only the shared banner counter depends on the mode; the banner itself always goes into
        // rl_ad.
        if (mode.equals("GETMP3"))
            All_Banner_Data.ads_count_BANNER = Clicks.my_song_mymp3_page_banner;
        else
            All_Banner_Data.ads_count_BANNER = Clicks.Ringtone_page_banner;

        new Banner_11(0, mp3_song_list.this, rl_banner, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onBackPressed() {

        // ad is static, so this checks the adapter last stored by any screen, not only by this
        // one.
        if (ad != null && ad.mp.isPlaying()) {
            ad.mp.stop();
        }
        finish();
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
