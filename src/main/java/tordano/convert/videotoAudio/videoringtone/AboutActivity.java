package tordano.convert.videotoAudio.videoringtone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The About screen that Home's menu opens: the app's name and what it does.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
