/*
 * Shows a full-screen subscription offer whose views are all built in code, and passes the user's
 * choices to a BaseInappPurchase instance. onCreate creates the purchase helper first. It then
 * picks one of two nearly identical builders by screen height. Each builder creates the views,
 * stores them in fields, wires the click handlers and ends with setContentView. Tapping either
 * offer row restyles both rows and immediately calls paymentInapp with that row's index, while
 * Continue uses index 2. The back key does nothing, so this class's own exit runs from the close
 * icon to a ContinueDialog, whose callbacks come back into close, buyM and buyY.
 */
package com.fensaTor.modMapMasterMinecraft24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaTor.modMapMasterMinecraft24.ads.UnityHelp;
import com.fensaTor.modMapMasterMinecraft24.inapp.BaseInappPurchase;

/**
 * Implements ContinueDialog.Listener so the exit dialog can call back into this activity.
 * showDialog hands this instance to each new dialog as its listener.
 */
public class MainInapp extends Activity implements ContinueDialog.Listener {

    /**
     * Root of the hand-built hierarchy. Whichever builder runs replaces it and passes it to
     * setContentView.
     */
    RelativeLayout rootView;
    TextView txt_title;
    TextView txt_sub_title;
    ImageView img_banner;
    LinearLayout ln_button_1;
    LinearLayout ln_button_2;
    LinearLayout ln_content_btn_1;
    LinearLayout ln_content_btn_2;
    ImageView img_check_btn_1;
    ImageView img_check_btn_2;
    Button btn_continue;
    TextView txt_restore;
    TextView txt_policy;
    ImageView img_close;
    /**
     * Created in onCreate before any view exists. Row clicks, Continue, buyM and buyY all share
     * it, and each passes a fixed index to paymentInapp.
     */
    BaseInappPurchase purchase;
    /**
     * Prefix joined to the asset names of the fonts and most images. ic_close.png is opened by its
     * bare name, so changing this prefix does not move that file's lookup.
     */
    String path = "";
    /**
     * Holds only the most recent dialog. showDialog creates a new one on every close-icon tap and
     * overwrites this reference.
     */
    ContinueDialog dialogContinue;

    /**
     * The body is empty and does not call super, so the system back key neither finishes this
     * activity nor opens the exit dialog.
     */
    @Override
    public void onBackPressed() { }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must exist before a builder runs, because the click handlers the builders install
            // call into it.
            purchase = new BaseInappPurchase(MainInapp.this);
            // Tall screens get the larger layout
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The threshold is in raw pixels, not dp. For example, a height of 2400 px chooses
            // init2x and 1920 px chooses init1x. Exactly 2000 px is not greater than 2000, so it
            // falls to init1x.
            int height = dm.heightPixels;
            if (height > 2000) init2x(MainInapp.this);
            else init1x(MainInapp.this);
        } catch (Exception ignore) {}
    }

    /**
     * Marks row 1 as chosen: row 1 gets the checked icon and bg_select_1, row 2 gets the unchecked
     * icon and bg_no_select. It then requests purchase index 0. Every image is decoded from assets
     * again on each tap. If any open throws, the catch skips the remaining steps, including the
     * purchase call.
     */
    private void btnClick_1(){
        try {
            Drawable checkOutDrawable = Drawable.createFromStream(getAssets().open(path+"ic_check.png"),null);
            img_check_btn_1.setBackground(checkOutDrawable);
            Drawable checkDrawable = Drawable.createFromStream(getAssets().open(path+"ic_no_check.png"),null);
            img_check_btn_2.setBackground(checkDrawable);
            Drawable selectDrawable = Drawable.createFromStream(getAssets().open(path+"bg_select_1.png"),null);
            ln_button_1.setBackground(selectDrawable);
            Drawable noSelectDrawable = Drawable.createFromStream(getAssets().open(path+"bg_no_select.png"),null);
            ln_button_2.setBackground(noSelectDrawable);
            // The purchase starts on the same tap that changes the selection. No selection value
            // is stored anywhere, so Continue cannot read which row is highlighted.
            purchase.paymentInapp(0);
        } catch (Exception e) {}
    }

    /**
     * Mirror of btnClick_1 with the roles swapped. Row 2 gets the check and its own bg_select_2,
     * row 1 is reset to unchecked with bg_no_select, and purchase index 1 is requested.
     */
    private void btnClick_2(){
        try {
            Drawable checkOutDrawable = Drawable.createFromStream(getAssets().open(path+"ic_check.png"),null);
            img_check_btn_2.setBackground(checkOutDrawable);
            Drawable checkDrawable = Drawable.createFromStream(getAssets().open(path+"ic_no_check.png"),null);
            img_check_btn_1.setBackground(checkDrawable);
            Drawable selectDrawable = Drawable.createFromStream(getAssets().open(path+"bg_select_2.png"),null);
            ln_button_2.setBackground(selectDrawable);
            Drawable noSelectDrawable = Drawable.createFromStream(getAssets().open(path+"bg_no_select.png"),null);
            ln_button_1.setBackground(noSelectDrawable);
            purchase.paymentInapp(1);
        } catch (Exception ignore) {}
    }

    /**
     * Passes index 2 whichever row is highlighted. Unlike the row handlers, it has no try block
     * around the call.
     */
    private void btnClickContinue(){
        purchase.paymentInapp(2);
    }

    /**
     * Called by ContinueDialog. It shows a UnityHelp ad first. Leaving this screen happens only
     * inside onAdClosed, so no navigation occurs until that callback runs.
     */
    @Override
    public void close() {
        UnityHelp.getInstance().showAd(MainInapp.this, new UnityHelp.AdCalbackListener() {
            @Override
            public void onAdClosed() {
                // finish removes this offer screen, so going back from MainActivity does not land
                // here again.
                finish();
                Intent intent = new Intent(MainInapp.this, MainActivity.class);
                // setFlags replaces any existing flags with just NO_ANIMATION, so the switch to
                // MainActivity plays no transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    /**
     * Dialog callback. It uses index 0, the same as tapping row 1, but leaves the row visuals as
     * they were.
     */
    @Override
    public void buyM() { purchase.paymentInapp(0); }

    /**
     * Dialog callback. It uses index 1, the same as tapping row 2, without restyling the rows.
     */
    @Override
    public void buyY() { purchase.paymentInapp(1); }

    /**
     * The close icon does not leave the screen directly. It opens the dialog, and the dialog's
     * close callback later finishes the activity after the ad.
     */
    private void btnClickClose(){
        showDialog();
    }

    private void showDialog(){
        // A new dialog is built on every call rather than reusing dialogContinue.
        dialogContinue = new ContinueDialog(MainInapp.this);
        // Taps outside the dialog are ignored, so the dialog's own controls decide between close,
        // buyM and buyY.
        dialogContinue.setCanceledOnTouchOutside(false);
        // Without this registration the dialog's actions would have no listener to reach close,
        // buyM or buyY.
        dialogContinue.setListener(MainInapp.this);
        // Replaces the default window background with transparent, so only the dialog's own views
        // are drawn.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.anim.cycle_interpolator;
        dialogContinue.show();
    }

    /**
     * Builds the layout for screens up to 2000 px tall. Most views are chained top to bottom in a
     * RelativeLayout by BELOW rules on R.id.id1 to id7: title, subtitle, banner, row 1, row 2,
     * Continue, restore. The policy text hangs under id7, and the close icon is pinned top-right
     * on its own. An exception such as a missing asset abandons the rest of the build, so
     * setContentView at the end is never reached.
     */
    private void init1x(Context context){
        try {
            // Both typefaces are loaded once here and reused by every text view this builder
            // creates.
            Typeface tft1 = Typeface.createFromAsset(getAssets(),path+"rubik_bold.ttf");
            Typeface tft2 = Typeface.createFromAsset(getAssets(), path+"rubik_regular.ttf");

        rootView = new RelativeLayout(context);
        RelativeLayout.LayoutParams lSub = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setBackgroundColor(Color.parseColor("#000000"));
        rootView.setLayoutParams(lSub);

        txt_title = new TextView(context);
        RelativeLayout.LayoutParams lSub2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lSub2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lSub2.setMargins(size(context, 10),size(context, 10), 0, 0);
        txt_title.setLayoutParams(lSub2);
        txt_title.setText("Unlock\nUnlimited Access");
        txt_title.setTypeface(tft1);
        txt_title.setTextColor(Color.parseColor("#FFFFFF"));
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // id1 anchors the subtitle's BELOW rule. Each id in the chain must match the rule of the
        // view beneath it. Otherwise RelativeLayout ignores the rule and that view falls back to
        // the parent's top edge.
        txt_title.setId(R.id.id1);
        rootView.addView(txt_title);

        txt_sub_title = new TextView(context);
        RelativeLayout.LayoutParams lSub3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub3.addRule(RelativeLayout.BELOW, R.id.id1);
        lSub3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lSub3.setMargins(size(context, 10),size(context, 8), 0, 0);
        txt_sub_title.setLayoutParams(lSub3);
        txt_sub_title.setText("to your Master PE");
        txt_sub_title.setTypeface(tft2);
        txt_sub_title.setTextColor(Color.parseColor("#898989"));
        txt_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        txt_sub_title.setId(R.id.id2);
        rootView.addView(txt_sub_title);

        img_banner = new ImageView(context);
        // The banner height is fixed at 250 dp, converted by size. At 420 dpi that is 250*420/160
        // = 656 px, with 656.25 truncated.
        RelativeLayout.LayoutParams lSub4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 250));
        lSub4.setMargins(0,size(context, 13), 0, size(context, 13));
        lSub4.addRule(RelativeLayout.BELOW, R.id.id2);
        img_banner.setLayoutParams(lSub4);
        Drawable bannerDrawable = Drawable.createFromStream(getAssets().open(path+"banner.png"),null);
        img_banner.setBackground(bannerDrawable);
        img_banner.setId(R.id.id3);
        rootView.addView(img_banner);

        ln_button_1 = new LinearLayout(context);
        // Full width minus 35 dp on each side, and a fixed 55 dp high. In init2x this row is sized
        // by its content instead.
        RelativeLayout.LayoutParams lSub5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 55));
        lSub5.setMargins(size(context, 35),0, size(context, 35), 0);
        lSub5.addRule(RelativeLayout.BELOW, R.id.id3);
        lSub5.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        ln_button_1.setLayoutParams(lSub5);
        // Row 1 starts selected, which is the same look that btnClick_1 restores.
        Drawable selectDrawable = Drawable.createFromStream(getAssets().open(path+"bg_select_1.png"),null);
        ln_button_1.setBackground(selectDrawable);
        ln_button_1.setOrientation(LinearLayout.HORIZONTAL);
        ln_button_1.setId(R.id.id4);
            // A tap anywhere on the row, including its icon and text, reaches this listener,
            // because the child views set no click listeners of their own.
            ln_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_1();
                }
            });
        rootView.addView(ln_button_1);

        img_check_btn_1 = new ImageView(context);
        LinearLayout.LayoutParams lSub6 = new LinearLayout.LayoutParams(size(context, 22), size(context, 22));
        lSub6.gravity = Gravity.CENTER_VERTICAL;
        lSub6.setMargins(size(context, 20),0, 0, 0);
        img_check_btn_1.setLayoutParams(lSub6);
        // Initial checked state for row 1. Row 2 starts with ic_no_check, so the screen shows row
        // 1 as chosen before any tap.
        Drawable checkDrawable = Drawable.createFromStream(getAssets().open(path+"ic_check.png"),null);
        img_check_btn_1.setBackground(checkDrawable);
        ln_button_1.addView(img_check_btn_1);

        // Vertical column holding the heading and description. It sits beside the check icon
        // inside the horizontal row.
        ln_content_btn_1 = new LinearLayout(context);
        LinearLayout.LayoutParams lSub7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub7.gravity = Gravity.CENTER_VERTICAL;
        ln_content_btn_1.setLayoutParams(lSub7);
        ln_content_btn_1.setOrientation(LinearLayout.VERTICAL);
        ln_content_btn_1.setGravity(Gravity.CENTER_VERTICAL);
        ln_button_1.addView(ln_content_btn_1);

        TextView txt_sub = new TextView(context);
        LinearLayout.LayoutParams lSub8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15 dp left margin separates the text from the check icon. The 3 dp bottom margin
        // separates the heading from its description.
        lSub8.setMargins(size(context, 15),0,0, size(context, 3));
        txt_sub.setLayoutParams(lSub8);
        txt_sub.setText("Unlock Full Premium");
        txt_sub.setTypeface(tft1);
        txt_sub.setTextColor(Color.parseColor("#ffffff"));
        txt_sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ln_content_btn_1.addView(txt_sub);

        TextView txt_sub2 = new TextView(context);
        LinearLayout.LayoutParams lSub9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub9.setMargins(size(context, 15),0,0,0);
        txt_sub2.setLayoutParams(lSub9);
        txt_sub2.setText("unlock full map, remove all ADS...");
        txt_sub2.setTypeface(tft2);
        txt_sub2.setTextColor(Color.parseColor("#5e5e5e"));
        txt_sub2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        ln_content_btn_1.addView(txt_sub2);

        ln_button_2 = new LinearLayout(context);
        RelativeLayout.LayoutParams lSub10 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 55));
        // Same width rules as row 1, plus a 5 dp gap above so the two rows do not touch.
        lSub10.setMargins(size(context, 35),size(context, 5), size(context, 35), 0);
        lSub10.addRule(RelativeLayout.BELOW, R.id.id4);
        lSub10.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        ln_button_2.setLayoutParams(lSub10);
        // Row 2 starts unselected, matching the unchecked icon added below.
        Drawable noSelectDrawable = Drawable.createFromStream(getAssets().open(path+"bg_no_select.png"),null);
        ln_button_2.setBackground(noSelectDrawable);
        ln_button_2.setId(R.id.id5);
            ln_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_2();
                }
            });
        rootView.addView(ln_button_2);

        img_check_btn_2 = new ImageView(context);
        LinearLayout.LayoutParams lSub11 = new LinearLayout.LayoutParams(size(context, 22), size(context, 22));
        lSub11.gravity = Gravity.CENTER_VERTICAL;
        lSub11.setMargins(size(context, 20), 0, 0, 0);
        img_check_btn_2.setLayoutParams(lSub11);
        Drawable noCheckDrawable = Drawable.createFromStream(getAssets().open(path+"ic_no_check.png"),null);
        img_check_btn_2.setBackground(noCheckDrawable);
        ln_button_2.addView(img_check_btn_2);

        ln_content_btn_2 = new LinearLayout(context);
        LinearLayout.LayoutParams lSub12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub12.gravity = Gravity.CENTER_VERTICAL;
        ln_content_btn_2.setLayoutParams(lSub12);
        ln_content_btn_2.setOrientation(LinearLayout.VERTICAL);
        ln_content_btn_2.setGravity(Gravity.CENTER_VERTICAL);
        ln_button_2.addView(ln_content_btn_2);

        TextView txt_sub3 = new TextView(context);
        LinearLayout.LayoutParams lSub13 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub13.setMargins(size(context, 15),0,0, size(context, 3));
        txt_sub3.setLayoutParams(lSub13);
        txt_sub3.setText("7 DAY FREE TRIAL");
        txt_sub3.setTypeface(tft1);
        txt_sub3.setTextColor(Color.parseColor("#ffffff"));
        txt_sub3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ln_content_btn_2.addView(txt_sub3);

        TextView txt_sub4 = new TextView(context);
        LinearLayout.LayoutParams lSub14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub14.setMargins(size(context, 15),0,0,0);
        txt_sub4.setLayoutParams(lSub14);
        txt_sub4.setText("unlock full map, remove all ADS...");
        txt_sub4.setTypeface(tft2);
        txt_sub4.setTextColor(Color.parseColor("#5e5e5e"));
        txt_sub4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        ln_content_btn_2.addView(txt_sub4);

        btn_continue = new Button(context);
        RelativeLayout.LayoutParams lSub15 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 53));
        lSub15.addRule(RelativeLayout.BELOW, R.id.id5);
        // Continue sits 30 dp below row 2 with 40 dp side margins. Its full width is fixed by
        // MATCH_PARENT, and its height is 53 dp.
        lSub15.setMargins(size(context, 40), size(context, 30), size(context, 40),0);
        btn_continue.setLayoutParams(lSub15);
        btn_continue.setText("Continue");
        btn_continue.setId(R.id.id6);
        btn_continue.setTextColor(Color.parseColor("#000000"));
        btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn_continue.setTypeface(tft1);
        // Each call builds a new GradientDrawable, so this button shares no drawable state with
        // anything else.
        btn_continue.setBackground(bg_button_continue());
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClickContinue();
            }
        });
        rootView.addView(btn_continue);

        txt_restore = new TextView(context);
        RelativeLayout.LayoutParams lSub16 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub16.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lSub16.addRule(RelativeLayout.BELOW, R.id.id6);
        lSub16.setMargins(0, size(context, 10),0,0);
        txt_restore.setLayoutParams(lSub16);
        txt_restore.setText("Restore purchases");
        txt_restore.setTypeface(tft1);
        txt_restore.setTextColor(Color.parseColor("#979797"));
        txt_restore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        txt_restore.setId(R.id.id7);
        rootView.addView(txt_restore);

        txt_policy = new TextView(context);
        // The text spans the full width minus 15 dp margins and is centred horizontally. The long
        // policy text therefore wraps into centred lines under the restore label.
        RelativeLayout.LayoutParams lSub17 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lSub17.addRule(RelativeLayout.BELOW, R.id.id7);
        lSub17.setMargins(size(context, 15), size(context, 10), size(context, 15), 0);
        txt_policy.setLayoutParams(lSub17);
        txt_policy.setText("With the Subscription, you will access ALL advanced features.Premium subscription is billed weekly / monthly / annually at the rate corresponding to the selected plan.Payment will be charged to your chosen payment method at confirmation of purchase. The account will be charged for renewal within 24-hours prior to the end of the current period, and identify the cost of the renewal. Subscription automatically renews unless auto-renew is turned off at least 24-hours before the end of the current period.Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user's Account Settings after purchase.Subscriptions automatically renew unless they are turned off at least 24 hours before the end of the current period in account settings. Renewals are charged within 24-hours preceding the end of the current period. Payment is charged to your chosen payment method at confirmation of purchase. Subscriptions are managed by the users.");
        txt_policy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        txt_policy.setTextColor(Color.parseColor("#676767"));
        txt_policy.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.addView(txt_policy);

        img_close = new ImageView(context);
        // An 18 dp square pinned to the top-right corner, outside the vertical chain. Reordering
        // the chain does not move it.
        RelativeLayout.LayoutParams lSub18 = new RelativeLayout.LayoutParams(size(context, 18), size(context, 18));
        lSub18.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lSub18.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lSub18.setMargins(0, size(context, 3), size(context, 10), 0);
        img_close.setLayoutParams(lSub18);
        img_close.setVisibility(View.VISIBLE);
        // Opened without the path prefix that the other assets use.
        Drawable closeDrawable = Drawable.createFromStream(getAssets().open("ic_close.png"),null);
        img_close.setBackground(closeDrawable);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through btnClickClose, so the icon always opens the dialog instead of
                // finishing the activity.
                MainInapp.this.btnClickClose();
            }
        });
        rootView.addView(img_close);

            // Reached only if every asset above opened. It attaches the finished tree as the
            // activity's content.
            setContentView(rootView);
        }catch (Exception ignore){}
    }

    /**
     * Builds the same hierarchy with the same ids and handlers for screens taller than 2000 px.
     * Text, banner, margins and icons are larger. The offer rows also size differently: they use
     * WRAP_CONTENT, so their size comes from the background image and content rather than a fixed
     * 55 dp height with 35 dp side margins.
     */
    private void init2x(Context context){
        try {
            Typeface tft1_ver2 = Typeface.createFromAsset(getAssets(),path+"rubik_bold.ttf");
            Typeface tft2_ver2 = Typeface.createFromAsset(getAssets(),path+"rubik_regular.ttf");

            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams lSub = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#000000"));
            rootView.setLayoutParams(lSub);

            txt_title = new TextView(context);
            RelativeLayout.LayoutParams lSub2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lSub2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // Margins double from 10 dp to 20 dp. At 480 dpi, 20 dp becomes 20*480/160 = 60 px.
            lSub2.setMargins(size(context, 20), size(context, 20), 0, 0);
            txt_title.setLayoutParams(lSub2);
            txt_title.setText("Unlock\nUnlimited Access");
            txt_title.setTypeface(tft1_ver2);
            txt_title.setTextColor(Color.parseColor("#FFFFFF"));
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txt_title.setId(R.id.id1);
            rootView.addView(txt_title);

            txt_sub_title = new TextView(context);
            RelativeLayout.LayoutParams lSub3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub3.addRule(RelativeLayout.BELOW, R.id.id1);
            lSub3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lSub3.setMargins(size(context, 20), size(context, 13), 0, 0);
            txt_sub_title.setLayoutParams(lSub3);
            txt_sub_title.setText("to your Master PE");
            txt_sub_title.setTypeface(tft2_ver2);
            txt_sub_title.setTextColor(Color.parseColor("#898989"));
            txt_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            txt_sub_title.setId(R.id.id2);
            rootView.addView(txt_sub_title);

            img_banner = new ImageView(context);
            // The banner is 300 dp instead of 250 dp. At 480 dpi that is 300*480/160 = 900 px.
            RelativeLayout.LayoutParams lSub4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 300));
            lSub4.setMargins(0, size(context, 15), 0, size(context, 15));
            lSub4.addRule(RelativeLayout.BELOW, R.id.id2);
            img_banner.setLayoutParams(lSub4);
            Drawable bannerDrawable = Drawable.createFromStream(getAssets().open(path+"banner.png"),null);
            img_banner.setBackground(bannerDrawable);
            img_banner.setId(R.id.id3);
            rootView.addView(img_banner);

            ln_button_1 = new LinearLayout(context);
            // With WRAP_CONTENT, the row is at least as large as bg_select_1's intrinsic size and
            // wide enough for its children. CENTER_HORIZONTAL then centres it under the banner.
            RelativeLayout.LayoutParams lSub5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub5.addRule(RelativeLayout.BELOW, R.id.id3);
            lSub5.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ln_button_1.setLayoutParams(lSub5);
            Drawable selectDrawable = Drawable.createFromStream(getAssets().open(path + "bg_select_1.png"), null);
            ln_button_1.setBackground(selectDrawable);
            ln_button_1.setOrientation(LinearLayout.HORIZONTAL);
            ln_button_1.setId(R.id.id4);
            ln_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_1();
                }
            });
            rootView.addView(ln_button_1);

            img_check_btn_1 = new ImageView(context);
            // Check icons are 25 dp here, compared with 22 dp in init1x.
            LinearLayout.LayoutParams lSub6 = new LinearLayout.LayoutParams(size(context, 25), size(context, 25));
            lSub6.gravity = Gravity.CENTER_VERTICAL;
            lSub6.setMargins(size(context, 20), 0, 0, 0);
            img_check_btn_1.setLayoutParams(lSub6);
            Drawable checkDrawable = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
            img_check_btn_1.setBackground(checkDrawable);
            ln_button_1.addView(img_check_btn_1);

            ln_content_btn_1 = new LinearLayout(context);
            LinearLayout.LayoutParams lSub7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub7.gravity = Gravity.CENTER_VERTICAL;
            ln_content_btn_1.setLayoutParams(lSub7);
            ln_content_btn_1.setOrientation(LinearLayout.VERTICAL);
            ln_content_btn_1.setGravity(Gravity.CENTER_VERTICAL);
            ln_button_1.addView(ln_content_btn_1);

            TextView txt_sub = new TextView(context);
            LinearLayout.LayoutParams lSub8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub8.setMargins(size(context, 15), 0, 0, size(context, 3));
            txt_sub.setLayoutParams(lSub8);
            txt_sub.setText("Unlock Full Premium");
            txt_sub.setTypeface(tft1_ver2);
            txt_sub.setTextColor(Color.parseColor("#ffffff"));
            txt_sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ln_content_btn_1.addView(txt_sub);

            TextView txt_sub2 = new TextView(context);
            LinearLayout.LayoutParams lSub9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub9.setMargins(size(context, 15), 0, 0, 0);
            txt_sub2.setLayoutParams(lSub9);
            txt_sub2.setText("unlock full map, remove all ADS...");
            txt_sub2.setTypeface(tft2_ver2);
            txt_sub2.setTextColor(Color.parseColor("#5e5e5e"));
            txt_sub2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            ln_content_btn_1.addView(txt_sub2);

            ln_button_2 = new LinearLayout(context);
            RelativeLayout.LayoutParams lSub10 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub10.addRule(RelativeLayout.BELOW, R.id.id4);
            lSub10.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Row 2 gets a 10 dp gap above it instead of 5 dp, and no side margins because its
            // width follows its content.
            lSub10.setMargins(0, size(context, 10), 0, 0);
            ln_button_2.setLayoutParams(lSub10);
            Drawable noSelectDrawable = Drawable.createFromStream(getAssets().open(path + "bg_no_select.png"), null);
            ln_button_2.setBackground(noSelectDrawable);
            ln_button_2.setId(R.id.id5);
            ln_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick_2();
                }
            });
            rootView.addView(ln_button_2);

            img_check_btn_2 = new ImageView(context);
            LinearLayout.LayoutParams lSub11 = new LinearLayout.LayoutParams(size(context, 25), size(context, 25));
            lSub11.gravity = Gravity.CENTER_VERTICAL;
            lSub11.setMargins(size(context, 20), 0, 0, 0);
            img_check_btn_2.setLayoutParams(lSub11);
            Drawable noCheckDrawable = Drawable.createFromStream(getAssets().open(path + "ic_no_check.png"), null);
            img_check_btn_2.setBackground(noCheckDrawable);
            ln_button_2.addView(img_check_btn_2);

            ln_content_btn_2 = new LinearLayout(context);
            LinearLayout.LayoutParams lSub12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub12.gravity = Gravity.CENTER_VERTICAL;
            ln_content_btn_2.setLayoutParams(lSub12);
            ln_content_btn_2.setOrientation(LinearLayout.VERTICAL);
            ln_content_btn_2.setGravity(Gravity.CENTER_VERTICAL);
            ln_button_2.addView(ln_content_btn_2);

            TextView txt_sub3 = new TextView(context);
            LinearLayout.LayoutParams lSub13 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub13.setMargins(size(context, 15), 0, 0, size(context, 3));
            txt_sub3.setLayoutParams(lSub13);
            txt_sub3.setText("7 DAY FREE TRIAL");
            txt_sub3.setTypeface(tft1_ver2);
            txt_sub3.setTextColor(Color.parseColor("#ffffff"));
            txt_sub3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ln_content_btn_2.addView(txt_sub3);

            TextView txt_sub4 = new TextView(context);
            LinearLayout.LayoutParams lSub14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub14.setMargins(size(context, 15), 0, 0, 0);
            txt_sub4.setLayoutParams(lSub14);
            txt_sub4.setText("unlock full map, remove all ADS...");
            txt_sub4.setTypeface(tft2_ver2);
            txt_sub4.setTextColor(Color.parseColor("#5e5e5e"));
            txt_sub4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            ln_content_btn_2.addView(txt_sub4);

            btn_continue = new Button(context);
            // Continue is 65 dp tall here, compared with 53 dp in init1x. The width and margin
            // rules are unchanged.
            RelativeLayout.LayoutParams lSub15 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size(context, 65));
            lSub15.addRule(RelativeLayout.BELOW, R.id.id5);
            lSub15.setMargins(size(context, 40), size(context, 30), size(context, 40), 0);
            btn_continue.setLayoutParams(lSub15);
            btn_continue.setText("Continue");
            btn_continue.setId(R.id.id6);
            btn_continue.setTextColor(Color.parseColor("#000000"));
            btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_continue.setTypeface(tft1_ver2);
            btn_continue.setBackground(bg_button_continue());
            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClickContinue();
                }
            });
            rootView.addView(btn_continue);

            txt_restore = new TextView(context);
            RelativeLayout.LayoutParams lSub16 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub16.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lSub16.addRule(RelativeLayout.BELOW, R.id.id6);
            lSub16.setMargins(0, size(context, 20), 0, 0);
            txt_restore.setLayoutParams(lSub16);
            txt_restore.setText("Restore purchases");
            txt_restore.setTypeface(tft1_ver2);
            txt_restore.setTextColor(Color.parseColor("#979797"));
            txt_restore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt_restore.setId(R.id.id7);
            rootView.addView(txt_restore);

            txt_policy = new TextView(context);
            RelativeLayout.LayoutParams lSub17 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lSub17.addRule(RelativeLayout.BELOW, R.id.id7);
            lSub17.setMargins(size(context, 15), size(context, 10), size(context, 15), 0);
            txt_policy.setLayoutParams(lSub17);
            txt_policy.setText("With the Subscription, you will access ALL advanced features.Premium subscription is billed weekly / monthly / annually at the rate corresponding to the selected plan.Payment will be charged to your chosen payment method at confirmation of purchase. The account will be charged for renewal within 24-hours prior to the end of the current period, and identify the cost of the renewal. Subscription automatically renews unless auto-renew is turned off at least 24-hours before the end of the current period.Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user's Account Settings after purchase.Subscriptions automatically renew unless they are turned off at least 24 hours before the end of the current period in account settings. Renewals are charged within 24-hours preceding the end of the current period. Payment is charged to your chosen payment method at confirmation of purchase. Subscriptions are managed by the users.");
            // The policy text is 12 sp here instead of 10 sp, so the same text wraps into more
            // lines on the taller screen.
            txt_policy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt_policy.setTextColor(Color.parseColor("#676767"));
            txt_policy.setGravity(Gravity.CENTER_HORIZONTAL);
            rootView.addView(txt_policy);

            img_close = new ImageView(context);
            // The close icon is 20 dp with a 15 dp right margin, and still opens the exit dialog
            // rather than leaving directly.
            RelativeLayout.LayoutParams lSub18 = new RelativeLayout.LayoutParams(size(context, 20), size(context, 20));
            lSub18.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lSub18.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lSub18.setMargins(0, size(context, 5), size(context, 15), 0);
            img_close.setLayoutParams(lSub18);
            img_close.setVisibility(View.VISIBLE);
            Drawable closeDrawable = Drawable.createFromStream(getAssets().open("ic_close.png"), null);
            img_close.setBackground(closeDrawable);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainInapp.this.btnClickClose();
                }
            });
            rootView.addView(img_close);

            // Same as in init1x: this is skipped if any earlier asset load threw.
            setContentView(rootView);
        }catch (Exception ignore){}
    }

    /**
     * Builds a filled rounded rectangle. The fill and stroke share one colour, so the 5 px stroke
     * does not show as a separate border. The radius 55 and stroke 5 are raw pixels, not passed
     * through size. At 480 dpi the radius is therefore about 55*160/480 = 18 dp, while at 160 dpi
     * it is a full 55 dp. The method is static because it uses no instance state.
     */
    public static Drawable bg_button_continue(){
        String strokeColor = "#32e4ff";
        String fillColor = "#32e4ff";
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(fillColor));
        gradientDrawable.setCornerRadius(55);
        gradientDrawable.setStroke(5, Color.parseColor(strokeColor));
        return gradientDrawable;
    }

    // Converts dp to pixels using the screen density
    public int size(Context context, int dps) {
        // Starts from the unconverted dp value, so if reading the display metrics throws, the dp
        // number is returned as pixels.
        int result = dps;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // DENSITY_DEFAULT is 160, so dp and px are equal at 160 dpi. Multiplying before
            // dividing keeps precision. The integer division still truncates: 13 dp at 420 dpi
            // gives 13*420 = 5460, and 5460/160 = 34 px, not 34.125.
            result = dps * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) { e.printStackTrace(); }
        return result;
    }
}
