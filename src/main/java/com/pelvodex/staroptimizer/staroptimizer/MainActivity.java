/*
 * Shows a splash screen, then moves to OptimizerActivity, with an interstitial ad in between when
 * one is ready. onCreate starts Adjust with a decrypted token, begins loading the ad, starts the
 * logo animations and queues two handler messages. Message 1, at 1500 ms, brings in the shimmer
 * and body text. Message 0, at 5000 ms, makes the one decision: a loaded ad is shown and the move
 * waits for its dismissal, otherwise the move happens at once. The static cipher set in Init also
 * decrypts the ad placement id, so Init must run before FacebookInterstialAd.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvodex.staroptimizer.staroptimizer.util.JiaMi;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity{

    private ShimmerFrameLayout shimmer;
    private ImageView logo;
    private ImageView logoName;
    private TextView textBody;
    private InterstitialAd facebookInterstitialAd;
    /**
     * Static and written only by Init; if its constructor throws on a first launch it stays null,
     * so the decrypt calls that follow throw and end in their catch blocks.
     */
    private static JiaMi des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_show);

        shimmer =findViewById(R.id.show_wel_shimmer);

        Init(MainActivity.this);
        logo =findViewById(R.id.show_logo_anima);
        logoName =findViewById(R.id.show_logo_name);
        textBody=findViewById(R.id.show_text_body);
        FacebookInterstialAd(MainActivity.this);
        initAnimation();
        // Message 0 is the single hand-off point: the ad's state at the 5000 ms mark decides which
        // path is taken.
        handler.sendEmptyMessageDelayed(0,5000);
    }
    private static void Init(Context ctx) {
        try {
            des = new JiaMi("DES_KEY_PLACEHOLDER");
        } catch (Exception ex) {
                    ex.printStackTrace();
        }
        // The token is decrypted before use; a failure in either step is only printed, and
        // Adjust.onCreate is then not reached for this launch.
        String app_token = "1832822a0f89ad5a98a22f8e17493ddc";
        try{
            String str = des.decrypt(app_token);
            String environment = "production";
            AdjustConfig config = new AdjustConfig(ctx, str, environment);
            Adjust.onCreate(config);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 0:
                    // onError below is empty, so a failed load shows up only here, as isAdLoaded
                    // being false when the 5000 ms mark arrives.
                    if (facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();

                        // The splash views are hidden while the ad covers them; the activity stays
                        // open, and the move on waits for onInterstitialDismissed.
                        shimmer.setVisibility(View.INVISIBLE);
                        logo.setVisibility(View.INVISIBLE);
                        logoName.setVisibility(View.INVISIBLE);
                    } else {
                        Intent intent =new Intent(MainActivity.this, OptimizerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 1:
                    // Runs at 1500 ms, while the logo animations have 500 ms left, so the 500 ms
                    // text fade ends at about 2000 ms along with them; a repeat count of 0 gives
                    // one shimmer sweep with no repeats.
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.setBaseAlpha(0.5f);
                    shimmer.setRepeatCount(0);
                    shimmer.startShimmerAnimation();
                    ObjectAnimator animatorBody =ObjectAnimator.ofFloat(textBody,"alpha",0,1);
                    animatorBody.setDuration(500);
                    animatorBody.start();
                    break;

            }
        }
    };

    private void initAnimation() {
        // Keyframes 1.0, 1.5, 1.0 on both axes make the logo swell to one and a half times its
        // size and settle back within 2000 ms.
        ObjectAnimator animator1 =ObjectAnimator.ofFloat(logo,"scaleX",1.0f,1.5f,1.0f);
        ObjectAnimator animator2 =ObjectAnimator.ofFloat(logo,"scaleY",1.0f,1.5f,1.0f);
        animator1.setDuration(2000);
        animator2.setDuration(2000);
        animator1.start();
        animator2.start();

        // The name rises from 300 px below its laid-out place to 10 px below it, 290 px in all,
        // while fading in over the same 2000 ms.
        ObjectAnimator animator =ObjectAnimator.ofFloat(logoName,"translationY",300,10);
        animator.setDuration(2000);
        animator.start();
        ObjectAnimator animator3 =ObjectAnimator.ofFloat(logoName,"alpha",0,1);
        animator3.setDuration(2000);
        animator3.start();

        handler.sendEmptyMessageDelayed(1,1500);
    }


    public void FacebookInterstialAd(Context mContext) {
        String id = "777f5d3cd9c137afc977e267afcb8c754b42342fbb2be19d2a27d7ef622c24b0";
        try{
            id =des.decrypt(id);
            facebookInterstitialAd = new InterstitialAd(mContext, id);

        }catch (Exception ex){
            ex.printStackTrace();
        }


        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Once the ad has been shown, this is the only path to OptimizerActivity; finish
                // drops the splash from the back stack.
                Intent intent =new Intent(MainActivity.this,OptimizerActivity.class);

                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                MobclickAgent.onEvent(MainActivity.this,"FBLoad_CHAPING");
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitialAd.loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so that Adjust and Umeng each see when this screen's session stops
        // and starts.
        Adjust.onPause(this.getApplication());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume(this.getApplication());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shimmer.stopShimmerAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its 5 s opens nothing.
        handler.removeCallbacksAndMessages(null);
    }


}
