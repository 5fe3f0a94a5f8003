/*
 * Shows a closing screen with two buttons and a native ad slot. onCreate builds the decryptor,
 * wires the buttons, then decrypts a placement id and requests a Facebook native ad into fb_final.
 * If that request fails, an AdMob express ad is built and added to the admob container instead.
 * After the first successful load, a Handler schedules one reload five seconds later, which runs
 * only if onStop has not yet happened. Either button closes the screen, and so does any touch that
 * reaches the activity; the yes button also finishes AllCleanActivity's static instance.
 */
package com.pelvodex.staroptimizer.staroptimizer.starlock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.adjust.sdk.Adjust;
import com.cloudtech.ads.utils.ContextHolder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pelvodex.staroptimizer.staroptimizer.AllCleanActivity;
import com.pelvodex.staroptimizer.staroptimizer.R;
import com.pelvodex.staroptimizer.staroptimizer.util.JiaMi;
import com.pelvodex.staroptimizer.staroptimizer.util.StarFbUtil;
import com.umeng.analytics.MobclickAgent;

public class FinalStarActivity extends Activity {
    private LinearLayout faceFinal;
    NativeAd nativeAd;
    LinearLayout admob;
    NativeExpressAdView mNativeExpressAdView;
    /**
     * Counts the Facebook loads that scheduled a refresh; only a load that sees 0 schedules one.
     */
    private int fbNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_last_jump);
        admob = findViewById(R.id.last_jum_admob_linear);
        try {
            // If construction throws, des stays null; the decrypt in showFace then throws too, its
            // catch absorbs it, and no ad is requested.
            des = new JiaMi("YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initButton();
        showFace();
    }

    private void showFace() {
        faceFinal = findViewById(R.id.fb_final);
        // Ciphertext that des turns into the placement id; any decrypt failure skips the ad
        // request entirely.
        String fb = "777f5d3cd9c137afc977e267afcb8c7507412dd7d456108c892e69c2fc95ff0f";
        try {
            String id = des.decrypt(fb);
            fbPlay(faceFinal, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared decryptor, assigned once in onCreate before showFace reads it.
     */
    private JiaMi des;

    /**
     * Requests a native ad for id and renders it into cool_face on success; on error it hands over
     * to initAdmob_big_1.
     */
    private void fbPlay(final LinearLayout cool_face, String id) {
        nativeAd = new NativeAd(ContextHolder.getContext(), id);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                initAdmob_big_1();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                StarFbUtil.loadLayoutMain(cool_face, nativeAd);

                //手动刷新一次
                if (fbNum == 0) {
                    handler.sendEmptyMessageDelayed(0, 5000);
                    fbNum++;
                }
                MobclickAgent.onEvent(FinalStarActivity.this, "FBLoad_native");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Created with the UI thread's looper during construction, so the delayed reload runs there;
     * the message contents are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // stopActivity turns false in onStop and nothing shown sets it back, so a reload that
            // comes due after the screen stopped is dropped.
            if (stopActivity) {
                // The reload passes this literal id, not the one decrypted in showFace.
                fbPlay(faceFinal, "YOUR_FB_PLACEMENT_ID");
            }

        }
    };

    private void initButton() {
        Button yes_final = findViewById(R.id.yes_final);
        yes_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on AllCleanActivity's static instance being set when this button is
                // pressed.
                AllCleanActivity.instance.finish();
                finish();
            }
        });
        Button no_final = findViewById(R.id.no_final);
        no_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes lands here and closes the screen.
        finish();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Adjust and Umeng session tracking are paired with the calls in onPause, so each resume
        // is matched by a pause.
        Adjust.onResume(getApplication());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause(getApplication());
        MobclickAgent.onPause(this);
    }

    /**
     * True means the activity has not stopped yet.
     */
    private boolean stopActivity = true;

    @Override
    protected void onStop() {
        super.onStop();
        stopActivity = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The AdMob view exists only after the Facebook ad failed.
        if (mNativeExpressAdView != null) {
            mNativeExpressAdView.destroy();
        }
    }


    /**
     * Admob admob_big:1
     */
    private void initAdmob_big_1() {
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mNativeExpressAdView = new NativeExpressAdView(this);
        // AdSize is in dp, so the slot is 360 by 250 dp; the view joins the admob container before
        // it loads.
        mNativeExpressAdView.setAdSize(new AdSize(360, 250));
        mNativeExpressAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        admob.addView(mNativeExpressAdView);
        mNativeExpressAdView.loadAd(adRequestBuilder.build());
        mNativeExpressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MobclickAgent.onEvent(FinalStarActivity.this, "admob_native");
                // last_jum_fl is made visible only when an AdMob ad loads; a Facebook result or an
                // AdMob failure leaves it as the layout set it.
                FrameLayout fl = findViewById(R.id.last_jum_fl);
                fl.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }
        });
    }




}
