/*
 * Download screen with two buttons that lead to a web link only when a purchase has been recorded.
 * Each button checks three stored purchase flags through MySharedPre. If any flag is set, it shows
 * an ad through UnityHelp, then a second ad once the first is closed, and only after that opens
 * link. Otherwise it starts an in-app purchase through BaseInappPurchase, with index 0 for the
 * first button and 1 for the second. The two handlers differ only in that index.
 */
package com.fensaTor.modMapMasterMinecraft24;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.fensaTor.modMapMasterMinecraft24.ads.UnityHelp;
import com.fensaTor.modMapMasterMinecraft24.inapp.BaseInappPurchase;
import com.fensaTor.modMapMasterMinecraft24.inapp.MySharedPre;

public class DownLoadActivity extends AppCompatActivity {
    Button btn_downloadapk_1, btn_downloadapk_2;
    /**
     * The download page's address, read from resources when the screen is created.
     */
    String link;
    /**
     * Created in onCreate with this activity and used by both buttons when no purchase flag is
     * set.
     */
    BaseInappPurchase purchase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        // Read before the listeners are attached, so link is set by the time either button can be
        // tapped.
        link = getString(R.string.download_link);
        purchase = new BaseInappPurchase(this);
        btn_downloadapk_1 = findViewById(R.id.btn_downloadapk_1);
        btn_downloadapk_2 = findViewById(R.id.btn_downloadapk_2);
        btn_downloadapk_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any one of the three stored keys is enough to unlock the link.
                if(MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.appmod.1")
                        ||
                        MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.appmod.2")
                        ||
                        MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.appmod.3")){
                    UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            // The second ad is started from inside the first ad's close callback,
                            // so the two ads run one after the other and the link opens only after
                            // both have closed.
                            UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                                @Override
                                public void onAdClosed() {
                                    // An ACTION_VIEW intent with the parsed address lets the
                                    // system pick an app that can open it, typically a browser.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    startActivity(browserIntent);
                                }
                            });
                        }
                    });
                } else {
                    purchase.paymentInapp(0);
                }
            }
        });
        btn_downloadapk_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.appmod.1")
                                ||
                            MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.appmod.2")
                                ||
                            MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.appmod.3")){
                    UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    startActivity(browserIntent);
                                }
                            });
                        }
                    });
                }else {
                    // Same flow as the first button; only the purchase index differs.
                    purchase.paymentInapp(1);
                }
            }
        });
    }

    /**
     * Empty body, so pressing back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
