/*
 * Backs a RecyclerView of song files kept in a folder named after the app on external storage,
 * where each position divisible by ITEMS_PER_AD shows a native banner and every other position
 * shows a song row with a play button. Play taps drive the one MediaPlayer through playSong, and
 * pos records which row owns playback so the bind code and the click code can choose between
 * play_f1 and pause_f1. Tapping a row's main layout stops playback and, by mode, opens
 * Media_player or the ringtone editor. The file path is handed over through static Const fields,
 * and the screen opens through Intertial_44.AdShowQue when online or a plain Intent when offline.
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

/**
 * Song list with native banner rows mixed in. One MediaPlayer, mp, is shared by all rows, and pos
 * holds the row last started, switched to or stopped.
 */
public class song_list_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every instance of this adapter and outlives it; it is indexed by
     * adapter position, which gives slots for positions 0 to 499.
     */
    public static String[] songNames = new String[500];
    /**
     * Values returned by getItemViewType; onCreateViewHolder and onBindViewHolder treat any type
     * other than View_type_normal as an ad row.
     */
    static final int View_type_adv = 0;
    static final int View_type_normal = 1;
    Context context;
    ArrayList<Object> data;
    int bindCount = 0;
    /**
     * Created in the constructor, so isPlaying can be asked before any song has started; playSong
     * later swaps in a fresh player.
     */
    MediaPlayer mp = null;
    /**
     * Starts at 0, which is an ad position (0 % 5 == 0), so no song row matches pos until a play
     * tap sets it.
     */
    int pos;
    File file;
    String mode;
    ConnectionDetector cd;
    /**
     * With 5, positions 0, 5, 10 and so on are ad rows, and 1 to 4, 6 to 9 and so on are song
     * rows.
     */
    int ITEMS_PER_AD = 5;


    /**
     * context must be an AppCompatActivity, because ad binding and both click paths cast it to
     * one.
     */
    public song_list_adapter(Context context, ArrayList<Object> data, String mode) {
        this.mp = new MediaPlayer();
        this.context = context;
        this.data = data;
        this.mode = mode;
        cd = new ConnectionDetector(context);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The ad layout is used for every type other than View_type_normal.
        if (viewType != View_type_normal) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adver_design_rv, parent, false);
            return new Adv_viewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_design, parent, false);
            return new song_list_adapter.allviewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad branch: the static counter is raised before each request, so every bind, rebinds of
        // the same row included, passes Native_banner_1 a new count.
        if (getItemViewType(position) != View_type_normal) {
            Adv_viewHolder holder1 = (Adv_viewHolder) holder;
            All_Banner_Data.ads_count_native_banner = All_Banner_Data.ads_count_native_banner + 1;
            new Native_banner_1(0, (AppCompatActivity) context, holder1.rl_ad, All_Banner_Data.ads_count_native_banner);

        } else {
        song_list_adapter.allviewHolder holder1 = (song_list_adapter.allviewHolder) holder;
            // Every branch sets pause_f1, so each song row starts from pause_f1 and the check
            // below decides whether it switches to play_f1.
            switch (position % 10) {
                case 0:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 1:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;


                case 2:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 3:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 4:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 5:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 6:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 7:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 8:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 9:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

                case 10:
                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                    break;

            }
            // Only the row owning playback shows play_f1; for example, with pos 3 and a song
            // playing, rebinding row 3 gives play_f1 while row 4 keeps pause_f1.
            if (mp.isPlaying() && position == pos) {
                holder1.btn_play.setImageResource(R.drawable.play_f1);

            }

            // Assumes the entry at every song position is a HashMap<String, String>; if the "name"
            // key is absent, the text and the later path use null.
            HashMap<String, String> map = (HashMap<String, String>) data.get(position);
            holder1.name.setText(map.get("name"));

            // Names go at their list position, so rebinds overwrite their own slot.
            // bindCount counts every bind of a song row, rebinds included.
            songNames[position] = map.get("name");
            bindCount = bindCount + 1;


            // The listener captures position and map from this bind; binding the holder again
            // replaces it with one that holds the new values.
            holder1.btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position is the value captured when this row was bound. Starting from idle
                    // makes this row pos, so its next tap stops it.
                    if (!mp.isPlaying()) {
                        playSong(map.get("name"));
                        holder1.btn_play.setImageResource(R.drawable.play_f1);
                        pos = position;
                    } else {
                        // Tapping the row that is playing: its icon returns to pause_f1 and mp is
                        // stopped, so the next tap finds it not playing and goes through playSong,
                        // which resets it.
                        if (position == pos) {
                            switch (position % 10) {
                                case 0:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 1:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 2:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 3:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 4:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 5:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 6:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 7:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 8:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 9:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                                case 10:
                                    holder1.btn_play.setImageResource(R.drawable.pause_f1);
                                    break;
                            }

                            pos = position;
                            mp.stop();
                        } else {
                            // Switching from another row: this row's icon is not set here, and the
                            // refresh asked of mp3_song_list.ad is what redraws the icons;
                            // playSong replaces the sound, then pos moves to this row.
                            mp3_song_list.ad.notifyDataSetChanged();
                            playSong(map.get("name"));
                            pos = position;
                        }
                    }
                }
            });
        }
    }



    @Override
    public int getItemViewType(int position) {
        // For example, position 7 gives 7 % 5 == 2, a song row, while position 10 gives 0, an ad
        // row.
        return position % ITEMS_PER_AD == 0 ? View_type_adv : View_type_normal;
    }


    @Override
    public int getItemCount() {
        // The count includes ad positions, so data needs an entry at every position, even though
        // ad rows never read theirs.
        return data.size();
    }

    /**
     * Its listeners are attached once per holder and read the holder's current adapter position
     * when clicked, unlike the play listener, which keeps the position from its bind.
     */
    class allviewHolder extends RecyclerView.ViewHolder {

        TextView name;
        public ImageView img_cell, image1;
        public ImageView btn_play;
        LinearLayout layout_main;

        int position;
        @SuppressLint("ResourceAsColor")
        public allviewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.song_name);
            layout_main = itemView.findViewById(R.id.layout_main);
            btn_play = itemView.findViewById(R.id.play_f);

            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded on each click; nothing else in this listener reads it.
                    position = getPosition();

                    String name1;
                    // The file name comes from the text shown on the row, which onBindViewHolder
                    // set from the entry's "name".
                    name1 = name.getText().toString();

                        // Built the same way as in playSong, so both refer to the same file in the
                        // app-named folder.
                        String path = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name) + "/" + name1;
                        // Stopping before leaving keeps the list's audio from going on under the
                        // next screen.
                        if (mp.isPlaying()) {
                            mp.stop();
                        }
                        // mode must be non-null. "GETMP3" opens Media_player with the path in
                        // Const.paths, and any other value opens the ringtone editor.
                        if (mode.equals("GETMP3")) {
                            if (mp.isPlaying()) {
                                mp.stop();
                            }
                            Const.paths = path;

                            // Picks the click key for the interstitial counter before either path
                            // runs.
                            All_Banner_Data.ads_count_Inter = Clicks.mysong_my_mp3_ad_inter;
                            // Online, AdShowQue is given the target class to open; offline, the
                            // screen opens directly.
                            if (cd.isConnectingToInternet()) {
                                Intertial_44.AdShowQue(0, context, (AppCompatActivity) context, Media_player.class, "",  All_Banner_Data.ads_count_Inter);
                            } else {
                                Intent intent = new Intent(context, Media_player.class);
                                // A null result means no activity matches the intent, so the start
                                // is skipped rather than raising ActivityNotFoundException.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(intent);
                                }
                            }
                        } else {
                            startRingdroidEditor(path);
                        }

                }
            });
            // Tapping the row outside layout_main stops playback and ends with pause_f1 on this
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current adapter position at click time.
                    position = getPosition();

                        mp.stop();

                    switch (position % 10) {
                        case 0:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 1:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 2:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 3:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 4:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 5:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 6:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 7:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 8:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 9:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                        case 10:
                            btn_play.setImageResource(R.drawable.pause_f1);
                            break;
                    }
                }
            });

            // Runs once, when the holder is created and before any click has set position, so
            // position is still 0 here.
            if (mp.isPlaying() && position == pos) {
                switch (position % 10) {
                    case 0:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 1:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 2:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 3:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 4:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 5:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 6:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 7:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 8:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 9:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                    case 10:
                        btn_play.setImageResource(R.drawable.pause_f1);
                        break;
                }
                // The last call wins, so when the condition holds the row ends with play_f1
                // whatever the switch set.
                btn_play.setImageResource(R.drawable.play_f1);

            }

        }
    }

    class Adv_viewHolder extends RecyclerView.ViewHolder {
        /**
         * Container handed to Native_banner_1 in onBindViewHolder.
         */
        final RelativeLayout rl_ad;

        public Adv_viewHolder(@NonNull View itemView) {
            super(itemView);

            rl_ad = itemView.findViewById(R.id.rl_ad);
        }
    }

    /**
     * Follows the same path as the GETMP3 branch, but stores the path in Const.FILE_PATH and opens
     * edit_song_activity; any exception is swallowed, so a failed launch leaves the list as it
     * was.
     */
    private void startRingdroidEditor(String path) {
        try {
            mp.stop();

            Const.FILE_PATH = path;

            // Uses a separate click key from the Media_player path, so the two launches are
            // counted apart.
            All_Banner_Data.ads_count_Inter = Clicks.Ringtone_adapter_inter;
            if (cd.isConnectingToInternet()) {
                Intertial_44.AdShowQue(0, context, (AppCompatActivity) context, edit_song_activity.class, "", All_Banner_Data.ads_count_Inter);
            } else {
                Intent intent = new Intent(context, edit_song_activity.class);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }

        } catch (Exception ignored) {

        }
    }


    @SuppressLint("ResourceAsColor")
    public void playSong(String name) {

        // Returns the current player to idle before a replacement is made.
        mp.reset();

        // For example, a row named "a.mp3" plays "/storage/emulated/0/", then the app_name string,
        // then "/a.mp3".
        String path = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name) + "/" + name;

        // create returns a player that is already prepared, or null if the source cannot be
        // opened; then the reset player stays, idle, and nothing plays. Otherwise the old player
        // is released and replaced. Calling stop and then prepare is a legal MediaPlayer sequence
        // that brings it back to Prepared before start.
        MediaPlayer created = MediaPlayer.create(context, Uri.parse(path));
        if (created == null) return;
        // Frees the old player's resources before the field points to the new one, so only one
        // player is held at a time.
        mp.release();
        mp = created;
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
        // The callback's parameter hides the field, so it starts whichever player reports being
        // prepared.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != null)
                    mp.start();

            }
        });
    }


}
