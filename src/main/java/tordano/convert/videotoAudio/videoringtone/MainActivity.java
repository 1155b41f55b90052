/*
 * Converts a picked video to an audio file with FFmpeg. onCreate opens a video picker straight
 * away. onActivityResult stores the chosen file path, previews it in the VideoView, and takes the
 * file name without its extension as newname. The button handler builds an output path under the
 * app folder with an .mp3 or .aac extension chosen by the checked radio button. mp4_mp3 then
 * measures the video length and runs FFmpeg. The response handler shows percent progress and, on
 * success, finishes this screen and opens Media_player with the result path.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Clicks;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    RadioButton radiobutton;
    RadioGroup type_file;
    MediaController mediaController;

    /**
     * path holds the picked file path; outputPath is built in onClick and rewritten again in
     * onSuccess.
     */
    String path=null;
    String outputPath=null;
    private static final int FILE_SELECT_CODE = 0;
    VideoView video;

    String filename=null;
    /**
     * File name without its last extension: "clip.v1.mp4" gives "clip.v1", while "README" and
     * ".hidden" stay whole because indexOf(".") is not above 0.
     */
    String newname=null;
    Button btn;
    private ProgressDialog mProgressDialog;
    /**
     * Static length in whole seconds, set by getVideoLength before each run and used as the
     * divisor in onProgress.
     */
    static long videoLengthInSec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The picker result arrives in onActivityResult only after onCreate ends, so video and
        // mediaController are assigned by then.
        showFileChooser();
        if(advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname="";
        }

        Addbind();
        video= findViewById(R.id.video);
        type_file=findViewById(R.id.type_file);

        mediaController= new MediaController(this);

        btn=findViewById(R.id.btn);
        btn.setOnClickListener(this);

    }

    private void Addbind() {
        RelativeLayout relativeLayout =  findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.convertpage_banner;
        new Banner_11(0, MainActivity.this, relativeLayout, All_Banner_Data.ads_count_BANNER);
    }


    /**
     * onStart pauses the preview and shows a dialog that cannot be cancelled; onFinish dismisses
     * it and restarts the preview.
     */
    private void execute_ff(final String[] command)
    {
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

            @Override
            public void onStart()
            {
                video.pause();
                mProgressDialog = new ProgressDialog(MainActivity.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setTitle("Converting......");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }

            @Override
            public void onProgress(String message)
            {
                // Only lines with "time" and "bitrate" after index 0 and "size" somewhere are
                // parsed. Example: "size= 512kB time=00:01:30.50 bitrate=..." gives hh 00, mm 01,
                // ss 30, msec 50, so current is 90.5; with videoLengthInSec 181, progress is
                // (int)50.0, shown as "50%".
                if (message.indexOf("time") > 0 && message.indexOf("size") >= 0 && message.indexOf("bitrate") > 0) {
                    String arr[] = message.split("time");
                    String arr1[] = message.split("bitrate");
                    String arr3[] = arr1[0].split(arr[0]);
                    String finalout = arr[0] + arr3[1];
                    String trimmedStr = message.trim();
                    // position right after "time=" in the ffmpeg progress line (hh:mm:ss.xx, xx in hundredths)
                    int timeIndex = trimmedStr.indexOf("time=") + 5;
                    String hh = trimmedStr.substring(timeIndex, timeIndex + 2);
                    String mm = trimmedStr.substring(timeIndex + 3, timeIndex + 5);
                    String ss = trimmedStr.substring(timeIndex + 6, timeIndex + 8);
                    String msec = trimmedStr.substring(timeIndex + 9, timeIndex + 11);
                    float current = Float.parseFloat(hh) * 3600.f + Float.parseFloat(mm) * 60.f + Float.parseFloat(ss) + Float.parseFloat(msec) / 100.f;
                    int progress = (int) (current / videoLengthInSec * 100.0f);
                    SpannableString s=new SpannableString(progress+"%");
                    // The percentage is drawn at twice the normal size and in black.
                    s.setSpan(new RelativeSizeSpan(2f),0,s.length(), 0); //set size
                    s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
                    mProgressDialog.setMessage(s);
                }
            }

            @Override
            public void onFailure(String s)
            {
                mProgressDialog.dismiss();
                Toast.makeText(MainActivity.this, "Please try again", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String s)
            {
                // The .mp3 name is checked first; if no such file exists, the .aac name is assumed
                // without checking it.
                outputPath="/storage/emulated/0/"+getResources().getString(R.string.app_name)+"/"+newname+".mp3";
                File mp3 = new File(outputPath);
                if(mp3.exists()){
                    outputPath=mp3.getPath();
                }else{
                    outputPath="/storage/emulated/0/"+getResources().getString(R.string.app_name)+"/"+newname+".aac";
                }

                Intent intent = new Intent(MainActivity.this,Media_player.class);
                Bundle b = new Bundle();
                b.putString("path" , outputPath);
                // The result path goes both into the "path" extra and into the static Const.paths,
                // so Media_player can read either.
                Const.paths=outputPath;
                intent.putExtras(b);
                finish();
                startActivity(intent);
            }

            @Override
            public void onFinish()
            {
                mProgressDialog.dismiss();
                video.start();
            }
        });
    }

    private void getVideoLength(String path)
    {
        MediaPlayer mp = MediaPlayer.create(this, Uri.parse(path));
        // null when the media can't be opened here: the length is unknown, and ffmpeg decides.
        if (mp == null) { videoLengthInSec = 0; return; }
        // toSeconds truncates, so 90999 ms becomes 90 s.
        videoLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mp.getDuration());
        mp.release();
    }

    private void showFileChooser()
    {
        // Picks from the external video MediaStore collection through a chooser; FILE_SELECT_CODE
        // (0) is matched in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Video"),FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",Toast.LENGTH_SHORT).show();
        }
    }

    public String getPath(Uri uri) {
        // Reads the DATA column, a column constant that MediaStore media tables share, and returns
        // the first row's value as a file path, or null when the query gives no cursor.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if(cursor!=null)
        {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String data = cursor.getString(column_index);
            cursor.close();
            return data;
        }
        return null;

    }

    @Override
    public void onConfigurationChanged(Configuration mNewConfig) {
        super.onConfigurationChanged(mNewConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case FILE_SELECT_CODE :
                if (resultCode== RESULT_OK)
                {
                    try
                    {
                        // Any exception from the lookup is swallowed, leaving path null, which the
                        // next check handles.
                        path=getPath(data.getData());
                    }catch (Exception ignored){}
                    if (path == null) {
                        // Nothing to convert without a file path: say so and close, as on no pick.
                        Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    }
                    try
                    {
                        video.setVideoPath(path);
                        mediaController.setAnchorView(video);
                        video.setMediaController(mediaController);
                        video.start();
                        // "%20" is replaced after the preview is set, so the preview uses the raw
                        // path while the conversion uses the replaced one.
                        path=path.replaceAll( "%20"," ");
                        File file = new File(path);
                        filename=file.getName();
                        newname= filename;
                        if (filename.indexOf(".") > 0)
                            newname = newname.substring(0, filename.lastIndexOf("."));
                    }
                    catch (Exception ignored){}

                }else{
                    finish();
                }
        }
        // super runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void mp4_mp3(String videoPath, String outputPath)
    {
        // "-y" lets FFmpeg overwrite an existing output file; the output extension decides the
        // audio format.
        String cmnds[] = {"-y","-i",videoPath,outputPath};
        getVideoLength(videoPath);
        // When FFmpeg reports no support on this device, nothing runs and no message is shown.
        if (FFmpeg.getInstance(this).isSupported())
        {
            execute_ff(cmnds);
        }
    }

    @Override
    public void onClick(View view)
    {
        // With a radio button checked and the view being btn, the path is the app folder plus
        // newname plus ".mp3" when the button's text equals R.string.mp3, else ".aac"; "clip" with
        // mp3 chosen gives "/storage/emulated/0/<app name>/clip.mp3". With nothing checked, no new
        // path is built.
        int selectedID = type_file.getCheckedRadioButtonId();

                if(selectedID==View.NO_ID){
                    outputPath=outputPath+"";
                }else {
                    radiobutton=findViewById(selectedID);
                    String r = radiobutton.getText().toString();
                    if(view==btn){
                        outputPath="/storage/emulated/0/" + getResources().getString(R.string.app_name) + "/"+ newname;
                        if(r.equals(getString(R.string.mp3))) {
                            outputPath=outputPath+".mp3";
                        }else{
                            outputPath=outputPath+".aac";
                        }
                    }
                }
                mp4_mp3(path, outputPath);
    }
}
