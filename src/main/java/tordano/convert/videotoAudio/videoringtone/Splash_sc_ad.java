/*
 * Shows a full-screen portrait splash with a banner ad in rl_b_ad and a native ad in rl_ad, and
 * leaves for Home_page when the skip button or Back is pressed. callHome hands Home_page to
 * Intertial_44.AdShowQue when cd reports a connection, and otherwise starts it directly. In both
 * cases it then raises the static advertise_constants.is_activity_changed flag. onResume reads
 * that flag to close the splash once it comes back to the foreground after navigating, and clears
 * the flag.
 */
package tordano.convert.videotoAudio.videoringtone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Clicks;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;

public class Splash_sc_ad extends AppCompatActivity {
    RelativeLayout rl_ad, rl_b_ad;
    Button btn_skip;
    ConnectionDetector cd;
    LinearLayout.LayoutParams ll;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this call and
        // the fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_sc_ad);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        cd = new ConnectionDetector(this);

        // Addbind looks up rl_b_ad on its own, so it can run before the fields below are assigned;
        // the field rl_b_ad is looked up again further down.
        Addbind();


        rl_ad = findViewById(R.id.rl_ad);
        btn_skip = findViewById(R.id.btn_skip);


        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callHome();
            }
        });


        rl_b_ad = findViewById(R.id.rl_b_ad);

        // The splash count from Clicks is stored in the shared static ads_count_native before
        // Native_11 receives it, and rl_ad is passed as both container arguments.
        All_Banner_Data.ads_count_native = Clicks.Splash_native;
        new Native_11(0, this, rl_ad,rl_ad,All_Banner_Data.ads_count_native,true);

    }

    public void callHome()
    {
        if (cd.isConnectingToInternet())
        {
            All_Banner_Data.ads_count_Inter = Clicks.splash_inter;
            Intertial_44.AdShowQue(0, this, Splash_sc_ad.this, Home_page.class, "", All_Banner_Data.ads_count_Inter);
        }
        else
        {
            // Without a connection the ad queue is bypassed, and Home_page opens only when an
            // activity resolves for the intent; otherwise nothing starts.
            Intent I=new Intent(Splash_sc_ad.this,Home_page.class);
            if (I.resolveActivity(getPackageManager())!=null){
                startActivity(I);
            }
        }
        // Set on both branches, even when no activity was started, so the next onResume of this
        // screen finishes it.
        advertise_constants.is_activity_changed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertise_constants.is_activity_changed) {
            finish();
            advertise_constants.is_activity_changed = false;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then callHome still leads to Home_page, so Back also takes the
        // interstitial path when online.
        super.onBackPressed();
        callHome();
    }

    private void Addbind() {
        RelativeLayout rl_b_ad = findViewById(R.id.rl_b_ad);
        All_Banner_Data.ads_count_BANNER = Clicks.Splash_banner;
        new Banner_11(0, this,rl_b_ad, All_Banner_Data.ads_count_BANNER);
    }


}
