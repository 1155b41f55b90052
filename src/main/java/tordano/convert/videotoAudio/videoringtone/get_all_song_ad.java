/*
 * Binds the song list built by get_all_song. Placeholder positions inflate adver_design_rv and
 * load a Native_banner_1 ad, and song positions inflate song_list_design with the file name and a
 * play button. The play button drives playSong, which finds the named file in the app_name folder
 * or its _ring sibling and swaps a newly created MediaPlayer into mp. pos and mp.isPlaying()
 * together decide which row shows play_f1 while the rest show pause_f1. Tapping a row's
 * layout_main resolves the file path, stops playback, stores the path in Const.paths and opens
 * Media_player, through Intertial_44.AdShowQue when online.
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
 * Adapter over a mixed list: View placeholders sit at every fifth position, and HashMaps with
 * "name" and "bytes" fill the rest. All rows share one MediaPlayer. pos holds the row last started
 * or stopped through a play button.
 */
public class get_all_song_ad extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Object> data;
    /**
     * Type 1 is a song row and type 0 an ad row; onCreateViewHolder treats every type other than 1
     * as an ad.
     */
    static final int View_type_normal = 1;
    static final int View_type_adv = 0;
    int pos;
    public static String[] songNames = new String[500];
    /**
     * Must match the step get_all_song uses when inserting View placeholders, otherwise the
     * HashMap cast in onBindViewHolder would meet a View.
     */
    int ITEMS_PER_AD = 5;
    int bindCount = 0;

    File file;
    MediaPlayer mp = null;

    public get_all_song_ad(Context context, ArrayList<Object> data) {
        // The player is created up front, so the isPlaying checks in bind and click code find an
        // object; playSong only ever replaces it with a non-null player.
        mp = new MediaPlayer();
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != View_type_normal) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adver_design_rv, parent, false);
            return new Adv_viewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_design, parent, false);
            return new allviewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5, 10 and so on are ads; for position 7, 7 % 5 = 2, so it is a song row.
        if (position % ITEMS_PER_AD == 0){
            return View_type_adv;
        }
        return View_type_normal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != View_type_normal) {

                Adv_viewHolder vh = (Adv_viewHolder) holder;
                // The static counter rises on every bind, including rebinds from scrolling and
                // notifyDataSetChanged, and each bind creates a new Native_banner_1 for the
                // holder's rl_ad; context must be an AppCompatActivity for this cast.
                All_Banner_Data.ads_count_native_banner++;
                new Native_banner_1(0, (AppCompatActivity) context, vh.rl_ad,All_Banner_Data.ads_count_native_banner);

        } else {


            final allviewHolder holder1 = (allviewHolder) holder;

            // Every reachable slot from 0 to 9 sets pause_f1, so this resets the recycled holder's
            // icon before the playing row is marked below.
            int slot = position%10;
            if (slot == 0) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 1) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 2) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 3) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 4) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 5) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 6) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 7) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 8) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 9) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }else if (slot == 10) {
                holder1.btn_play.setImageResource(R.drawable.pause_f1);
            }


            // play_f1 marks the row whose playback is current; without this a recycled holder
            // would keep the icon of the row it last showed.
            if (mp.isPlaying() && position == pos) {
                    holder1.btn_play.setImageResource(R.drawable.play_f1);

            }


            // This cast holds because placeholder positions went to the ad branch above.
            final HashMap<String, Object> value = (HashMap<String, Object>) data.get(position);
            holder1.name.setText((CharSequence) value.get("name"));
            // Names are written at their list position, so rebinding a row overwrites its own
            // slot; bindCount counts the binds.
            songNames[position] = (String) value.get("name");
            bindCount++;

            // position is captured at bind time. If nothing is playing, this row starts. If this
            // row is pos, playback stops. If another row is playing, all rows are rebound to reset
            // icons, then this row plays and becomes pos. In the first case this row becomes pos too.
            holder1.btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mp.isPlaying()) {
                        playSong((String) value.get("name"));
                        holder1.btn_play.setImageResource(R.drawable.play_f1);
                        pos = position;
                    } else if (position == pos) {
                        if (position % 10 == 0) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 1) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 2) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 3) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 4) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 5) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 6) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 7) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 8) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 9) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }else if (position % 10 == 10) {
                            holder1.btn_play.setImageResource(R.drawable.pause_f1);
                        }

                        pos = position;
                        // After stop, isPlaying is false, so the next tap on any row takes the
                        // first branch and starts a new song.
                        mp.stop();
                    } else {
                        // notifyDataSetChanged rebinds on a later layout pass, after playSong has
                        // swapped mp and pos is set, so the old row then gets pause_f1 and this
                        // row gets play_f1; the call goes through the static get_all_song.ad,
                        // which must be this adapter.
                        get_all_song.ad.notifyDataSetChanged();
                        playSong((String) value.get("name"));
                        pos = position;

                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts placeholders as well as songs.
        return data.size();
    }

    @SuppressLint("ResourceAsColor")
    public void playSong(String name) {

        String path = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name);
        File file = new File(path, name);

        String path1 = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name) + "_ring";
        File file1 = new File(path1, name);

        String path2 = null;
        // When the name exists in both folders, the _ring copy wins because path3 is assigned
        // last; for a name found in neither, path3 stays null.
        if (file.exists()) path2 = file.getPath();

        String path3 = path2;
        if (file1.exists()) path3 = file1.getPath();

        // reset ends any current playback first, so the old song stops even when no new player is
        // created.
        mp.reset();
        // MediaPlayer.create returns a player that is already prepared, or null if creation fails.
        // With no file, or on null, the reset player stays, idle; otherwise the old player is
        // released before it is replaced.
        MediaPlayer created = path3 == null ? null : MediaPlayer.create(context, Uri.parse(path3));
        if (created == null) return;
        mp.release();
        mp = created;
        try {
            // The created player is stopped and prepared again synchronously before start;
            // failures are only printed, and mp keeps the new player.
            if (mp != null) mp.stop();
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
                // Here mp is the callback argument, which shadows the field.
                if (mp != null) mp.start();
            }
        });
    }

    /**
     * position is refreshed from getPosition() inside each click handler, not in onBindViewHolder.
     */
    class allviewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_main;
        public ImageView img_cell;
        public ImageView image1;
        public ImageView btn_play;
        TextView name;
        int position;

        @SuppressLint("ResourceAsColor")
        public allviewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.song_name);
            layout_main = itemView.findViewById(R.id.layout_main);
            btn_play = itemView.findViewById(R.id.play_f);

            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = getPosition();
                    String name_path = name.getText().toString();
                    String path1 = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name) + "_ring" + "/" + name_path;
                    File file1 = new File(path1);

                    String path = "/storage/emulated/0/" + context.getResources().getString(R.string.app_name) + "/" + name_path;
                    File file = new File(path);

                    // Unlike playSong, the main folder wins here when both copies exist; when
                    // neither exists, path3 keeps the _ring path because path2 starts as path1.
                    String path2 = path1;
                    if (file1.exists()) path2 = file1.getPath();

                    String path3 = path2;
                    if (file.exists()) path3 = file.getPath();

                    if (mp.isPlaying()) {
                        mp.stop();
                    }

                    Const.paths = path3;

                    // The static ad counter is set before either branch; online, Media_player goes
                    // through Intertial_44.AdShowQue, and offline it starts only when an activity
                    // resolves for the intent.
                    All_Banner_Data.ads_count_Inter = Clicks.mysong_all_ad_inter;
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        Intertial_44.AdShowQue(0, context, (AppCompatActivity) context, Media_player.class, "", All_Banner_Data.ads_count_Inter);
                    } else {
                        Intent i = new Intent(context, Media_player.class);
                        if (i.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(i);
                        }
                    }
                }
            });

            // A tap handled by the item view itself stops playback unconditionally and resets this
            // holder's icon to pause_f1, without changing pos.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    position = getPosition();
                    mp.stop();
                    if (position % 10 == 0) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 1) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 2) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 3) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 4) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 5) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 6) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 7) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 8) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 9) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }else if (position % 10 == 10) {
                        btn_play.setImageResource(R.drawable.pause_f1);
                    }


                }
            });
            // Runs once at construction, while position still holds its default 0, so it matches
            // only when something plays and pos is 0; the branches set pause_f1 and the last line
            // then replaces it with play_f1, and onBindViewHolder sets the icon again on each
            // bind.
            if (mp.isPlaying() && position == pos) {
                if (position % 10 == 0) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 1) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 2) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 3) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 4) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 5) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 6) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 7) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 8) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 9) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                } else if (position % 10 == 10) {
                    btn_play.setImageResource(R.drawable.pause_f1);
                }


                btn_play.setImageResource(R.drawable.play_f1);
            }
        }
    }

    class Adv_viewHolder extends RecyclerView.ViewHolder {
        /**
         * Container into which onBindViewHolder loads the native banner.
         */
        final RelativeLayout rl_ad;

        public Adv_viewHolder(View itemView) {
            super(itemView);
            rl_ad = itemView.findViewById(R.id.rl_ad);
        }

    }
}
