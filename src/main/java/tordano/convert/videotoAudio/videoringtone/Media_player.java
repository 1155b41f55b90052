/*
 * Starts playing the file at Const.paths as soon as the screen is created, so a tap only switches
 * between pause and start and swaps the button image to match. The player field is shared by all
 * three methods. It stays null when the file can't be opened or after onDestroy, and onClick then
 * does nothing.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Plays the file named by Const.paths. play_f1 shows while it plays and pause_f1 while it is
 * paused, as in the song lists; leaving the screen stops and releases the player.
 */
public class Media_player extends AppCompatActivity implements View.OnClickListener {
    MediaPlayer mp;
    ImageView btn_play;
    TextView song_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        song_name = findViewById(R.id.song_name);
        song_name.setText(new File(Const.paths).getName());
        btn_play = findViewById(R.id.play_f);
        btn_play.setOnClickListener(this);

        // MediaPlayer.create returns null when the file can't be opened; the pause image then
        // shows that nothing plays, and later taps are ignored.
        mp = MediaPlayer.create(this, Uri.parse(Const.paths));
        if (mp == null) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            btn_play.setImageResource(R.drawable.pause_f1);
        } else {
            mp.start();
        }
    }

    @Override
    public void onClick(View view) {
        if (mp == null) {
            return;
        }
        if (mp.isPlaying()) {
            mp.pause();
            btn_play.setImageResource(R.drawable.pause_f1);
        } else {
            mp.start();
            btn_play.setImageResource(R.drawable.play_f1);
        }
    }

    @Override
    protected void onDestroy() {
        if (mp != null) {
            mp.stop();
            mp.release();
            // Clearing the field after release keeps any later onClick away from a released
            // player.
            mp = null;
        }
        super.onDestroy();
    }
}
