/*
 * Binds the ringtone list built by my_ringtone. Items at positions divisible by five are View
 * placeholders shown as native banner ads, and every other item is a map whose "name" entry is
 * shown as a song row. One MediaPlayer held in mp plays files from the app's "_ring" folder, and
 * pos records the row last started or stopped from its play button. On each bind, the row at pos
 * shows play_f1 while mp is playing, and every other song row shows pause_f1. Tapping a row's main
 * layout stops playback, stores the file path in Const.paths and opens Media_player, behind an
 * interstitial when a connection is found.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Clicks;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_banner_1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class my_ringtone_ad extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list from my_ringtone: View placeholders at ad slots and HashMaps with "name" and
     * "bytes" everywhere else. onBindViewHolder casts by position, so this list must stay in step
     * with getItemViewType.
     */
    ArrayList<Object> data;
    /**
     * Must be an AppCompatActivity, since ad binding and the interstitial call both cast it to
     * one; my_ringtone also compares it with itself in onDestroy.
     */
    Context context;
    static final int View_type_adv = 0;
    static final int View_type_normal = 1;
    /**
     * Matches the step of 5 that my_ringtone uses when it inserts placeholders.
     */
    int ITEMS_PER_AD = 5;
    int bindCount = 0;
    /**
     * Written at each song row's adapter position; ad positions are never written, so they stay
     * null.
     */
    public static String[] songNames = new String[500];

    /**
     * Created in the constructor so that isPlaying() can be called from the first bind; playSong
     * swaps in a new player.
     */
    MediaPlayer mp = null;
    String audioPath = "/storage/emulated/0/";
    /**
     * Starts at 0, an ad slot, so no song row matches it until a play button sets it.
     */
    int pos;
    File file;

    public my_ringtone_ad(Context context, ArrayList<Object> a1) {
        mp = new MediaPlayer();
        this.context = context;
        this.data = a1;
        cd = new ConnectionDetector(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Song rows use song_list_design; any other view type gets the ad layout.
        if (viewType == View_type_normal) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_design, parent, false);
            viewHolder = new allviewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adver_design_rv, parent, false);
            viewHolder = new Adv_viewHolder(v);

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5 and 10 are ads; positions 1 to 4 and 6 to 9 are songs.
        return position % ITEMS_PER_AD == 0 ? View_type_adv : View_type_normal;
    }

    /**
     * Used by the row click to choose between the interstitial path and a direct start of
     * Media_player.
     */
    ConnectionDetector cd;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        int viewType = my_ringtone_ad.this.getItemViewType(i);

        if (viewType != View_type_normal) {
            Adv_viewHolder viewholder = (Adv_viewHolder) holder;
            // The shared counter goes up on every ad bind, including rebinds after scrolling, so
            // each Native_banner_1 receives a new count.
            All_Banner_Data.ads_count_native_banner++;
            new Native_banner_1(0, (AppCompatActivity) context, viewholder.rl_ad, All_Banner_Data.ads_count_native_banner);

        } else {
            allviewHolder allviewHolder = (allviewHolder) holder;

            // Every branch for the remainders 0 to 9 sets pause_f1, so each song row starts from
            // pause_f1 before the playing check below.
            int pos= i % 10;
            if(pos == 0) {
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 1){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 2){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 3){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 4){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 5){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 6){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 7){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 8){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 9){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }
            else if(pos == 10){
                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
            }


            // Only the row recorded in pos switches to play_f1, and only while mp is playing;
            // after a stop, every row stays on pause_f1.
            if (mp.isPlaying()) {
                if(i == this.pos) {
                    allviewHolder.btn_play.setImageResource(R.drawable.play_f1);

                }
            }

            // The cast holds because my_ringtone puts a map at every position not divisible by
            // five.
            HashMap<String, String> map = (HashMap<String, String>) data.get(i);
            allviewHolder.name.setText(map.get("name"));
            // Stored at the list position, so rebinds overwrite their own slot.
            songNames[i] = map.get("name");
            ++bindCount;


            // The listener captures this bind's i and map. A later bind of the same holder sets a
            // new listener with the new values.
            allviewHolder.btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // There are three cases. The playing row stops and shows pause_f1. Another row
                    // refreshes all rows through my_ringtone.ad and then plays its own file; pos
                    // is set before the deferred rebind runs, so the new row is drawn with
                    // play_f1. With nothing playing, the file starts, this row shows play_f1 and
                    // becomes pos.
                    if (mp.isPlaying()) {
                        if (i == my_ringtone_ad.this.pos) {
                            int pos1= i % 10;
                            if(pos1 == 0) {
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 1){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 2){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 3){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 4){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 5){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 6){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 7){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 8){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 9){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            else if(pos1 == 10){
                                allviewHolder.btn_play.setImageResource(R.drawable.pause_f1);
                            }
                            // pos stays on this row after the stop, so later binds show pause_f1
                            // here, because isPlaying() is now false.
                            my_ringtone_ad.this.pos = i;
                            mp.stop();
                        } else {
                            my_ringtone.ad.notifyDataSetChanged();
                            playSong(map.get("name"));
                            my_ringtone_ad.this.pos = i;
                        }
                    } else {
                        playSong(map.get("name"));
                        allviewHolder.btn_play.setImageResource(R.drawable.play_f1);
                        my_ringtone_ad.this.pos = i;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * songName is the file name from the row. It is appended to the ringtone folder
     * path.
     */
    @SuppressLint("ResourceAsColor")
    public void playSong(String songName) {

        // Resetting first returns the current player to idle before a new one is created.
        mp.reset();
        // With app_name "Tones" and songName "a.mp3", the Uri becomes
        // /storage/emulated/0/Tones_ring/a.mp3.
        String songDir = audioPath + context.getResources().getString(R.string.app_name) + "_ring/";
        // MediaPlayer.create returns an already prepared player, or null if the file cannot be
        // opened. On null the reset player stays, idle; otherwise the old one is released and the
        // field refers to the new player.
        MediaPlayer created = MediaPlayer.create(context, Uri.parse(songDir + songName));
        if (created == null) return;
        mp.release();
        mp = created;
        // The created player is stopped and then prepared again synchronously before start. An
        // IllegalStateException or IOException from these calls is only printed, and the listener
        // below is still set.
        try {
            if (mp != null) {
                mp.stop();
            }
            mp.prepare();
            mp.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                if (mp != null) {
                    mp.start();
                }
            }
        });
    }

    class Adv_viewHolder extends RecyclerView.ViewHolder {

        /**
         * Container that Native_banner_1 fills for this ad row.
         */
        final RelativeLayout rl_ad;

        public Adv_viewHolder(View itemView) {
            super(itemView);
            rl_ad = itemView.findViewById(R.id.rl_ad);

        }

    }

    class allviewHolder extends RecyclerView.ViewHolder {

        TextView name;
        public ImageView img_cell, image1;
        /**
         * Refreshed from getPosition() on each click; it is 0 when the holder is constructed.
         */
        int position;
        public ImageView btn_play;
        LinearLayout layout_main;

        @SuppressLint("ResourceAsColor")
        public allviewHolder(@NonNull View itemView) {

            super(itemView);
            name = itemView.findViewById(R.id.song_name);
            layout_main = itemView.findViewById(R.id.layout_main);

            btn_play = itemView.findViewById(R.id.play_f);

            // Reads the file name from the row's text rather than from data, so the path matches
            // what the row shows.
            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    position = getPosition();
                    String songName = name.getText().toString();
                    String path = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name) + "_ring/" + songName;
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                    // Static field set before either start path runs, so it already holds the
                    // chosen path when the next screen opens.
                    Const.paths = path;

                    // The interstitial counter is set before the connection check, so both
                    // branches leave it set.
                    All_Banner_Data.ads_count_Inter = Clicks.mysong_ringtone_ad_inter;
                    if (cd.isConnectingToInternet())
                    {
                        // When online, the interstitial call receives Media_player as the screen
                        // to open.
                        Intertial_44.AdShowQue(0, context, (AppCompatActivity) context, Media_player.class, "", All_Banner_Data.ads_count_Inter);
                    }
                    else
                    {
                        Intent in = new Intent(context, Media_player.class);
                        // Starting only when an activity resolves avoids an
                        // ActivityNotFoundException.
                        if (in.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(in);
                        }
                    }

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This leaves the field pos unchanged. The row ends on pause_f1, as playback
                    // has stopped.
                    position = getPosition();

                    mp.stop();

                    // Every branch sets pause_f1, so the row shows pause_f1 whatever its position.
                    int pos1= position % 10;
                    if(pos1 == 0) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 1){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 2){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 3){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 4){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 5){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 6){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 7){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 8){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 9){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 10){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }

                }
            });
            // Runs once, when the holder is created. position is still 0 then, so this matches
            // only when pos is 0, and onBindViewHolder later sets the image again for the row
            // actually bound.
            if (mp.isPlaying()) {
                if(position == pos) {
                    int pos1= position % 10;
                    if(pos1 == 0) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 1){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 2){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 3){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 4){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 5){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 6){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 7){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 8){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 9){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }
                    else if(pos1 == 10){
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }

                    // Replaces the pause_f1 set just above, so a match leaves the button on
                    // play_f1.
                    btn_play.setImageResource(R.drawable.play_f1);

                }
            }
        }
    }
}
