/*
 * Builds a full-screen purchase prompt entirely in code: a fixed-size panel with an image
 * background from the assets, a description, two tappable offer buttons and a close icon. Taps are
 * forwarded to a caller-supplied Listener. The constructor builds the whole view tree at once, so
 * setListener can be called at any point before the user taps. Each click handler reads the
 * listener field at tap time and does nothing while it is still null. The back key is ignored, so
 * within the dialog the close icon is the way out.
 */
package com.fensaTor.modMapMasterMinecraft24;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class ContinueDialog extends Dialog {
    private LinearLayout rootView, popupBuy, ln_btn1, ln_btn2;
    private ImageView btnClose;
    private TextView txtDes;
    private Context mContext;
    /**
     * Prefix joined to every asset file name; it is empty, so the images are read from the root of
     * the assets folder.
     */
    private String path = "";
    /**
     * Text for the description view; the "\n" breaks it onto a second line inside the 90 dp tall
     * box.
     */
    private String des = "MOD Menu,Unlock Full \nOpen All Level,Remove ADS";

    /**
     * One callback per tap target: close after the close icon dismisses the dialog, buyM for the
     * first offer button, buyY for the second.
     */
    public interface Listener {
        void close();
        void buyM();
        void buyY();
    }

    public ContinueDialog(@NonNull Context context) {
        // The platform Theme_Dialog style gives the window its dialog framing around the content
        // built below.
        super(context, android.R.style.Theme_Dialog);
        this.mContext = context;
        // Views are built and the content view is set here, before any show call, so the dialog is
        // complete as soon as it exists.
        initViewDialog(context);
    }

    /**
     * Null until setListener is called; every click handler checks it before calling.
     */
    Listener listener;

    public void setListener(Listener callback) {
        this.listener = callback;
    }
    /**
     * Everything sits in one try block and setContentView is its last statement, so if any step
     * throws (for example an asset that cannot be opened) the dialog is left without content.
     */
    private void initViewDialog(Context context) {

        try {

            rootView = new LinearLayout(context);
            // The root fills the dialog window and centres its children, so the panel and the
            // close icon below it are centred together.
            LinearLayout.LayoutParams layout_match = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layout_match);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(context);
            // Sizes are given in dp and turned into pixels by Utils.dpToPx; on a 320 dpi screen
            // this 334 x 454 dp panel becomes 668 x 908 px.
            LinearLayout.LayoutParams layout_2 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 334), Utils.dpToPx(context, 454));
            popupBuy.setLayoutParams(layout_2);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            // Drawable.createFromStream decodes the image from the asset stream; the source name
            // argument is not needed, so it is null.
            InputStream ims = context.getAssets().open(path + "popupwindow_buy_ad_bg.png");
            Drawable d = Drawable.createFromStream(ims, null);
            popupBuy.setBackground(d);
            rootView.addView(popupBuy);


            txtDes = new TextView(context);
            LinearLayout.LayoutParams layout_text = new LinearLayout.LayoutParams(Utils.dpToPx(context, 297), Utils.dpToPx(context, 90));
            // The 215 dp top margin places the description that far down from the top of the
            // panel, with the two buttons stacked after it in the order they are added.
            layout_text.setMargins(0, Utils.dpToPx(context, 215), 0, 0);
            layout_text.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(layout_text);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.parseColor("#ff000000"));
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);

            ln_btn1 = new LinearLayout(context);
            // Both offer buttons share this 246 x 60 dp size and are centred horizontally inside
            // the vertical panel.
            LinearLayout.LayoutParams lLn_btn_1 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
            lLn_btn_1.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(lLn_btn_1);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            InputStream ims_bg_1 = context.getAssets().open(path + "popupwindow_buy_ad_free_day_bg.png");
            Drawable d_bg_1 = Drawable.createFromStream(ims_bg_1, null);
            ln_btn1.setBackground(d_bg_1);
            // The first button reports buyM.
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.buyM();
                    }
                }
            });
            popupBuy.addView(ln_btn1);

            TextView txtBtn_1 = new TextView(context);
            LinearLayout.LayoutParams layout_text_btn_1 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 146), Utils.dpToPx(context, 28));
            layout_text_btn_1.gravity = Gravity.CENTER_HORIZONTAL;
            layout_text_btn_1.setMargins(0, Utils.dpToPx(context, 5), 0, 0);
            txtBtn_1.setLayoutParams(layout_text_btn_1);
            txtBtn_1.setGravity(Gravity.CENTER);
            txtBtn_1.setText("TRY FOR FREE");
            txtBtn_1.setTextColor(Color.parseColor("#ffffffff"));
            txtBtn_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn1.addView(txtBtn_1);

            // Second, smaller line inside the first button, stacked under its 28 dp title because
            // the button is a vertical LinearLayout.
            TextView txtBtn_free = new TextView(context);
            LinearLayout.LayoutParams layout_text_btn_2 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 53), Utils.dpToPx(context, 14));
            layout_text_btn_2.gravity = Gravity.CENTER_HORIZONTAL;
            txtBtn_free.setLayoutParams(layout_text_btn_2);
            txtBtn_free.setGravity(Gravity.CENTER);
            txtBtn_free.setText("3 days free");
            txtBtn_free.setTextColor(Color.parseColor("#ffffffff"));
            txtBtn_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(txtBtn_free);

            ln_btn2 = new LinearLayout(context);
            LinearLayout.LayoutParams lLn_btn_2 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
            lLn_btn_2.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(lLn_btn_2);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            InputStream ims_bg_2 = context.getAssets().open(path + "popupwindow_buy_ad_month.png");
            Drawable d_bg_2 = Drawable.createFromStream(ims_bg_2, null);
            ln_btn2.setBackground(d_bg_2);
            // The second button reports buyY.
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.buyY();
                    }
                }
            });
            popupBuy.addView(ln_btn2);


            TextView txtBtn_2 = new TextView(context);
            LinearLayout.LayoutParams layout_text_btn_3 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 165), Utils.dpToPx(context, 28));
            layout_text_btn_3.gravity = Gravity.CENTER_HORIZONTAL;
            layout_text_btn_3.setMargins(0, Utils.dpToPx(context, 8), 0, 0);
            txtBtn_2.setLayoutParams(layout_text_btn_3);
            txtBtn_2.setGravity(Gravity.CENTER);
            txtBtn_2.setText("1 MONTH $14.99");
            txtBtn_2.setTextColor(Color.parseColor("#ffffffff"));
            txtBtn_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn2.addView(txtBtn_2);

            // Exit button
            btnClose = new ImageView(context);
            // The close icon is added to the root rather than the panel, so it sits below the
            // panel with an 11 dp gap and is centred by the root's gravity.
            LinearLayout.LayoutParams layout_close = new LinearLayout.LayoutParams(Utils.dpToPx(context, 30), Utils.dpToPx(context, 30));
            layout_close.setMargins(0, Utils.dpToPx(context, 11), 0, 0);
            btnClose.setLayoutParams(layout_close);
            InputStream ims_bg_off = context.getAssets().open(path + "award_close.png");
            Drawable d_bg_off = Drawable.createFromStream(ims_bg_off, null);
            btnClose.setBackground(d_bg_off);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so close is called after
                    // dismissal has been requested.
                    ContinueDialog.this.dismiss();
                    if(listener != null){
                        listener.close();
                    }
                }
            });
            rootView.addView(btnClose);


            // setup view
            setContentView(rootView);

        } catch (Exception e) {

        }


    }

    /**
     * Overridden with an empty body so the back key does not dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
        // disable back
    }

}
