/*
 * Lists the files found in two folders under /storage/emulated/0, one named after app_name and one
 * with a _ring suffix, in a one-column RecyclerView. Each file becomes a HashMap holding its name
 * and its size in bytes as a string. A View placeholder is inserted at every fifth position so
 * that get_all_song_ad can render ads there. The adapter is kept in the static field ad, which the
 * adapter's own click handlers use; onBackPressed stops its player. A banner ad fills rl_ad, and a
 * pending Fb_Inter interstitial is shown on entry.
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

public class get_all_song extends AppCompatActivity {
    RecyclerView rv_all_song;
    /**
     * Static so the adapter's click handlers can call notifyDataSetChanged through
     * get_all_song.ad. It stays null when no songs were found, and is cleared at destroy.
     */
    public static get_all_song_ad ad;
    File[] fileArray = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_song);

        rv_all_song = findViewById(R.id.rv_all_song);

        // When adname equals Fb_Inter, ignoring case, the interstitial held in
        // Intertial_44.FbInterstitialAd is shown here and adname is replaced, so a later check
        // compares against the new value.
        if(advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        Addbind();

        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);

        rv_all_song.setLayoutManager(gridLayoutManager);

        rv_all_song.setHasFixedSize(true);


        // The folder path is fixed to primary shared storage and built from the app_name string,
        // so changing that string changes which folder is read.
        String path = "/storage/emulated/0/" + getResources().getString(R.string.app_name);
        fileArray = new File(path).listFiles();
        // listFiles() returns null when the folder does not exist
        if (fileArray == null) fileArray = new File[0];

        String path2 = "/storage/emulated/0/" + getResources().getString(R.string.app_name) + "_ring";
        File[] fileArray2 = new File(path2).listFiles();
        if (fileArray2 == null) fileArray2 = new File[0];

        // The list is empty only when both folders are.
        if (fileArray.length + fileArray2.length == 0) {
            Toast toast = Toast.makeText(get_all_song.this, "No any songs available", Toast.LENGTH_LONG);
            // Toast.getView can return null for plain text toasts on newer Android versions, so
            // the message colour is applied only when a view exists.
            if (toast.getView() != null) {
            TextView v = toast.getView().findViewById(android.R.id.message);
            v.setTextColor(getResources().getColor(R.color.radio));
            }
            toast.show();
        } else {
            ArrayList<Object> list = new ArrayList<>();
            //get paths and put into "adapter" data source
            for (int i = 0; i < (fileArray.length + fileArray2.length); i++) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                if (i < fileArray.length) {
                    item.put("name", fileArray[i].getName());
                    item.put("bytes", String.valueOf(fileArray[i].length()));
                    list.add(item);
                }
                if (i >= fileArray.length) {
                    item.put("name", fileArray2[i - fileArray.length].getName());
                    item.put("bytes", String.valueOf(fileArray2[i - fileArray.length].length()));
                    list.add(item);
                }
            }
            // list grows as placeholders go in, so they land at 0, 5, 10 and so on, matching
            // ITEMS_PER_AD in the adapter; 4 songs give [View, s, s, s, s, View], while 3 give
            // [View, s, s, s] because the next index, 5, exceeds size 4.
            for (int i = 0; i <= list.size(); i += 5) {
                list.add(i,new View(get_all_song.this));
            }
            ad = new get_all_song_ad(get_all_song.this, list);
            rv_all_song.setAdapter(ad);
        }
    }

    private void Addbind() {
        RelativeLayout rl_ad = findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.my_song_all_page_banner;
        new Banner_11(0, this,rl_ad, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onBackPressed() {
        // Stops the shared player before leaving, so playback does not go on after this screen
        // closes; only with an adapter and player present does it call finish before
        // super.onBackPressed.
        if(ad != null && ad.mp != null) {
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
