/*
 * Reads a start and an end in seconds from two fields, checks them, and asks ffmpeg to cut that
 * span from the song at Const.FILE_PATH. The song File is resolved once in onCreate and reused in
 * onClick for both the input path and the output file name. The screen closes only when ffmpeg
 * reports success, so a failed run leaves the fields in place for another try.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

/**
 * Ringtone editor: cuts the span from start to end (in seconds) of the song at Const.FILE_PATH into
 * the ringtone folder, /storage/emulated/0/<app_name>_ring/, under the song's file name.
 */
public class edit_song_activity extends AppCompatActivity implements View.OnClickListener {
    TextView song_name;
    EditText start_time, end_time;
    Button btn_save;
    File song;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_song);

        song = new File(Const.FILE_PATH);
        song_name = findViewById(R.id.song_name);
        song_name.setText(song.getName());
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        double start, end;
        try {
            // Both fields must parse as numbers; an empty field or text such as "1:30" throws
            // NumberFormatException, and nothing is run.
            start = Double.parseDouble(start_time.getText().toString().trim());
            end = Double.parseDouble(end_time.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the start and the end in seconds", Toast.LENGTH_LONG).show();
            return;
        }
        // Equal values would give a zero-length cut, so they are refused as well.
        if (end <= start) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_LONG).show();
            return;
        }
        String ringtone = "/storage/emulated/0/" + getResources().getString(R.string.app_name) + "_ring/" + song.getName();
        // -ss seeks to the start and -t keeps end minus start seconds, so start 1 and end 3 give a
        // 2-second cut from the 1-second mark; -y overwrites a ringtone of the same name.
        String[] command = {"-y", "-i", song.getPath(), "-ss", String.valueOf(start), "-t", String.valueOf(end - start), ringtone};
        FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(edit_song_activity.this, "Ringtone saved", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(edit_song_activity.this, "Please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
