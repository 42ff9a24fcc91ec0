/*
 * Main screen that shows a download button once a five-second countdown ends, and swaps the
 * background image partway through that countdown. Tapping the button shows an ad through
 * UnityHelp and opens DownLoadActivity when the ad closes. onDestroy cancels the countdown.
 */
package com.fensaTor.modMapMasterMinecraft24;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensaTor.modMapMasterMinecraft24.ads.UnityHelp;

public class MainActivity extends AppCompatActivity {

    Button btn_download;
    ImageView img_bg_main;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {

            btn_download = findViewById(R.id.btn_download);
            img_bg_main = findViewById(R.id.img_bg_main);
            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnityHelp.getInstance().showAd(MainActivity.this, new UnityHelp.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, DownLoadActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            });

            // Runs for 5000 ms with a tick about every 1000 ms; the image swap happens on the
            // first tick with under 3000 ms left, roughly two to three seconds in, and later ticks
            // set the same image again.
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("SDK_TEST", millisUntilFinished + "");
                    if (millisUntilFinished < 3000) {
                        img_bg_main.setBackgroundResource(R.drawable.img_2);
                    }
                }

                @Override
                public void onFinish() {
                    btn_download.setVisibility(View.VISIBLE);
                }
            }.start();

        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or the finish callback from touching the views of an
        // activity that has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
