/*
 * Splash screen built in code: a white full-screen layout with centred "Tap to Play" text in a
 * font loaded from the assets, coloured red or black at random each time the screen is created. A
 * tap on the layout routes on the stored purchase flags: to MainActivity if any of the three is
 * set, otherwise to MainInapp. The intro finishes itself first, so it does not remain underneath.
 * onCreate also initialises UnityHelp with this activity after the view is built. Back is
 * disabled.
 */
package com.fensaTor.modMapMasterMinecraft24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaTor.modMapMasterMinecraft24.ads.UnityHelp;
import com.fensaTor.modMapMasterMinecraft24.inapp.MySharedPre;

import java.util.Random;

public class IntroActivity extends Activity {

    RelativeLayout rootView;
    TextView txtPlay;
    String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initView(this);
            // initView catches its own exceptions, so the UnityHelp setup runs even if the view
            // could not be built.
            UnityHelp.getInstance().init(this);
        } catch (Exception ignore) {

        }
    }

    private void initView(Context context) {
        try {
            // The font is loaded first; if it fails, the catch below skips the rest of initView
            // and no content view is set.
            Typeface f = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The listener is on the full-screen root, so a tap anywhere on the layout moves on.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextActivity();
                }
            });
            rootView.setLayoutParams(layout_root);

            txtPlay = new TextView(context);
            RelativeLayout.LayoutParams layout_Text_play = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The text is centred both ways.
            layout_Text_play.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            txtPlay.setLayoutParams(layout_Text_play);
            txtPlay.setText("Tap to Play");
            txtPlay.setTypeface(f);
            Random r = new Random();
            // nextBoolean gives each colour an even chance on every creation of the screen.
            boolean isRedColor = r.nextBoolean();
            if (isRedColor) {
                txtPlay.setTextColor(Color.parseColor("#FF0000"));
            } else {
                txtPlay.setTextColor(Color.parseColor("#000000"));
            }
            // DIP units scale the 25-unit size with screen density but not with the user's
            // font-size setting.
            txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);


            rootView.addView(txtPlay);
            setContentView(rootView);
        } catch (Exception ignored) {
        }
    }

    private void nextActivity() {
        try {
            Intent intent;
            // Same three purchase keys as on the download screen; any one of them sends the user
            // straight to MainActivity.
            if(MySharedPre.getPurchaseItemValueFromPref(IntroActivity.this, "iap.appmod.1")
                    ||
                    MySharedPre.getPurchaseItemValueFromPref(IntroActivity.this, "iap.appmod.2")
                    ||
                    MySharedPre.getPurchaseItemValueFromPref(IntroActivity.this, "iap.appmod.3")){
                IntroActivity.this.finish();
                intent = new Intent(IntroActivity.this, MainActivity.class);
                // setFlags replaces any flags on the intent with NO_ANIMATION, which suppresses
                // the transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            } else {
                IntroActivity.this.finish();
                intent = new Intent(IntroActivity.this, MainInapp.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // disable back
    }
}
