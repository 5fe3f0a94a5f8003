/*
 * Shows the result screen after a boost or clean. A crown and score drop in, and a headline and
 * figure are chosen from the launching intent's "startint" extra. A gift icon shakes on a
 * repeating timer until it is pressed. onCreate builds the Facebook interstitial and the
 * decryption helper first, because initShow reuses that helper to decode the cloud and Facebook
 * native ad ids. One Handler ties the pieces together: message 1 loops the gift shake, message 2
 * reloads the Facebook native ad once, and message 0 closes the gift screen and opens an ad wall.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.utils.ContextHolder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pelvodex.staroptimizer.staroptimizer.util.JiaMi;
import com.pelvodex.staroptimizer.staroptimizer.util.MyUiUtils;
import com.pelvodex.staroptimizer.staroptimizer.util.ShowVista;
import com.pelvodex.staroptimizer.staroptimizer.util.StarCloudListener;
import com.pelvodex.staroptimizer.staroptimizer.util.StarFbUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * 结果页
 *
 */
public class ResultActivity extends Activity {
    private ImageView ic_back;
    private ImageView ic_crown;
    private ImageView result_liwu;
    private TextView fenshu;
    private LinearLayout starFb;
    private FrameLayout cloudFl;
    /**
     * Decryption helper created in FacebookInterstialAd; initShow calls its decrypt, so
     * FacebookInterstialAd must run before initShow.
     */
    private JiaMi des;

    /**
     * Raised to 1 by the first native-ad error or load, so that message 2 is posted at most once
     * per activity.
     */
    private  int fbNum=0;
    /**
     * Starts true and is cleared only in onStop, so a message 2 arriving after the screen stops
     * loads no further native ad; nothing sets it back to true.
     */
    private boolean stopActivity = true;

    /**
     * Shake-and-pulse animation for the gift icon, replayed by handler message 1 every 2000 ms.
     */
    AnimatorSet liwuSet;
    /**
     * admob相关
     */
    NativeExpressAdView mNativeExpressAdView;
    private LinearLayout admob;
    /**
     * Facebook相关
     */
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        admob=findViewById(R.id.result_admob_linear);
        cloudFl=findViewById(R.id.star_cloud_fl);

        // Runs before initShow, which decrypts its ad ids with the des helper created here.
        FacebookInterstialAd(this);
        initView();
        initLiwu();
        // Needs ic_crown and fenshu, which initView has just looked up.
        crown_down_showfenshu(ic_crown, fenshu);//皇冠、分数显示
        // Writes the headline and figure into fenshu, so it must follow initView.
        initResultWord();//结果语
        initShow();//展示广告
        initAdmob_big_1();//admob
    }

    /**
     * 初始化礼物
     */
    private  void initLiwu(){
        result_liwu=findViewById(R.id.result_liwu);
        liwuSet = new AnimatorSet();
        // The translationX keyframes wobble the icon 5 px left and right three times within the
        // 500 ms set duration, while the scale animators pulse it to 110% and back.
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(result_liwu, "translationX", 0, -5, 0, 5,0, -5, 0, 5 ,0, -5, 0, 5);
        ObjectAnimator scaleaX = ObjectAnimator.ofFloat(result_liwu, "scaleX",1,1.1f,1);
        ObjectAnimator scaleaY = ObjectAnimator.ofFloat(result_liwu, "scaleY",1,1.1f,1);
        // Posting message 1 with no delay starts the shake loop; the handler replays liwuSet and
        // reposts itself every 2000 ms.
        handler.sendEmptyMessageDelayed(1, 0);
        liwuSet.setDuration(500);
        // play().with() runs all three animators together, each taking the 500 ms duration set on
        // the set.
        liwuSet.play(shakeAnimator).with(scaleaX).with(scaleaY);

        result_liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent go_hongbao=new Intent(ResultActivity.this,LiWuActivity.class);
                startActivity(go_hongbao);
                overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
                // Five seconds after the gift screen opens, message 0 finishes it through
                // LiWuActivity.instance and opens the ad wall.
                ResultActivity.this.handler.sendEmptyMessageDelayed(0, 5000);
            }
        });

    }

    /**
     * 初始化结果语
     */
    private  void  initResultWord(){
        Random random = new Random();
        TextView word=findViewById(R.id.result_word);
        TextView fuhao=findViewById(R.id.result_fuhao);
        TextView zimu=findViewById(R.id.result_zimu);

        Intent intent=getIntent();
        // A value of 1 selects Phone Boost and 2 selects Junk Clean; any other value, including a
        // missing extra that reads as 0, shows the generic "Optimizer Complete" text.
        int  startint=intent.getIntExtra("startint",0);
        switch (startint){
            default:
                word.setText("Optimizer Complete");
                fuhao.setVisibility(View.GONE);
                zimu.setVisibility(View.GONE);
                break;
            case 1:
                // The boost figure is random: showNum is 100 to 149 and n is 0 to 98, printed as
                // the fraction. For example, f=23 and n=7 give "123.07", n=42 gives "123.42", and
                // n=0 prints just "123".
                int f=random.nextInt(50);
                final int n=random.nextInt(99);
                final int showNum=100+f;

                // jiange is 36000 and is compared with a millisecond difference, so the "already
                // performed" text appears only if the previous boost figure was shown under 36
                // seconds ago.
                long jiange=60*60*10;
                // Each branch below that shows a figure stores now in LoadTime.boostTime, which
                // starts the next window.
                long old=LoadTime.boostTime;
                long now=System.currentTimeMillis();
                if(now-old<jiange){
                    word.setText("Phone Boost");
                    fenshu.setText("The boost operation has been performed.");
                    fuhao.setVisibility(View.GONE);
                    zimu.setVisibility(View.GONE);
                    // The smaller size fits the sentence in place of a number.
                    fenshu.setTextSize(15);
                }else {
                    word.setText("Phone Boost");
                    if(n==0){
                        fenshu.setText(showNum+"");
                        fuhao.setVisibility(View.GONE);
                        zimu.setText("M Freed");
                        zimu.setTextSize(16);
                        LoadTime.boostTime=now;
                    }else if(n<10){
                        fenshu.setText(showNum+".0"+n);
                        fuhao.setVisibility(View.GONE);
                        zimu.setText("M Freed");
                        zimu.setTextSize(16);
                        LoadTime.boostTime=now;
                    }else {
                        fenshu.setText(showNum+"."+n);
                        fuhao.setVisibility(View.GONE);
                        zimu.setText("M Freed");
                        zimu.setTextSize(16);
                        LoadTime.boostTime=now;
                    }
                }
                break;
            case 2:
                int f1=random.nextInt(50);
                // The clean figure is 150 to 199, shown with an "M" suffix; unlike the boost case,
                // fuhao stays visible.
                final int showNum1=150+f1;
                // The same 36000 ms window as the boost case, tracked separately in
                // LoadTime.resultTime.
                long jiange1=60*60*10;
                long old1=LoadTime.resultTime;
                long now1=System.currentTimeMillis();
                if(now1-old1<jiange1){
                    word.setText("Junk Clean");
                    fenshu.setText("The clean operation has been performed.");
                    fuhao.setVisibility(View.GONE);
                    zimu.setVisibility(View.GONE);
                    fenshu.setTextSize(15);
                }else {
                    word.setText("Junk Clean");
                    fenshu.setText(showNum1+"");
                    zimu.setText("M");
                    LoadTime.resultTime=now1;
                }
                break;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        ic_back=findViewById(R.id.ic_back);
        ic_crown=findViewById(R.id.ic_crown);
        fenshu=findViewById(R.id.fenshu);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the interstitial has loaded, showing it defers navigation to
                // onInterstitialDismissed; otherwise the screen goes to AllCleanActivity and
                // finishes at once.
                if(facebookInterstitialAd.isAdLoaded()){
                    facebookInterstitialAd.show();
                }else {
                    Intent intent=new Intent(ResultActivity.this,AllCleanActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.show_in_bright1, R.anim.show_out_bright1);
                }
            }
        });
    }

    /**
     * 皇冠、分数从上往下动画
     */
    void crown_down_showfenshu(final  View crown,View fenshu){
        // The crown starts 30 dp above its place and slides down over 800 ms while the score fades
        // in from fully transparent.
        int t_y= MyUiUtils.dp2px(this,30);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator_tranY_ = ObjectAnimator.ofFloat(crown, "translationY",
                -t_y, 0);
        animator_tranY_.setInterpolator(new LinearInterpolator());
        ObjectAnimator showW = ObjectAnimator.ofFloat(fenshu, "alpha", 0, 1);
        showW.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The views are made visible when the fade starts, and from then the alpha
                // animator controls how much of the score shows.
                crown.setVisibility(View.VISIBLE);
                fenshu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showW.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(800);
        animatorSet.play(animator_tranY_).with(showW);
        animatorSet.start();
    }
    private void initShow(){
        LinearLayout starCloud=findViewById(R.id.star_cloud);
        starFb=findViewById(R.id.star_facebook);

        String cloudId="6b4362f58f359b46";
        String fbId="777f5d3cd9c137afc977e267afcb8c7507412dd7d456108c892e69c2fc95ff0f";
        // Any exception is printed and skipped, so a failure on the cloud id also leaves the
        // Facebook native ad unrequested.
        try {
            cloudId=des.decrypt(cloudId);
            fbId=des.decrypt(fbId);
            cloudPlay(starCloud,this,cloudId);
            fbPlay(starFb,fbId);
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * 云广告展示
     */
    private  void cloudPlay(final ViewGroup container, Context context,String uid){
        // On success the cloud frame is shown, even when ads is null, and a non-null ad view
        // replaces whatever the container holds; closing the ad empties the container again.
        CTService.getNative(uid,false, context, new StarCloudListener() {
            @Override
            public void onAdviewGotAdSucceed(CTNative ads) {
                MobclickAgent.onEvent(ResultActivity.this, "Cloud_native");
                cloudFl.setVisibility(View.VISIBLE);
                if (ads != null) {
                    container.removeAllViews();
                    container.addView(ads);
                }
                super.onAdviewGotAdSucceed(ads);
            }

            @Override
            public void onAdviewGotAdFail(CTNative ctAdview) {
                super.onAdviewGotAdFail(ctAdview);
            }

            @Override
            public void onAdviewClicked(CTNative ctAdview) {
                super.onAdviewClicked(ctAdview);
            }

            @Override
            public void onAdviewClosed(CTNative ctAdview) {
                container.removeAllViews();
                super.onAdviewClosed(ctAdview);
            }
        });
    }

    /**
     * fackbook展示 原生
     */
    private  void  fbPlay(final LinearLayout coolFb, final String s){
        // Each call builds a fresh NativeAd and overwrites the field, so the handler's retry
        // replaces the earlier ad object.
        nativeAd = new NativeAd(ContextHolder.getContext(),s);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Whichever of the first error or the first load comes first schedules message 2
                // five seconds later; fbNum then blocks further scheduling.
                if(fbNum==0){
                    handler.sendEmptyMessageDelayed(2,5000);
                    fbNum++;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // StarFbUtil lays the loaded ad out inside the given container.
                StarFbUtil.loadLayoutMain(coolFb,nativeAd);
                  if(fbNum==0){
                      handler.sendEmptyMessageDelayed(2,5000);
                      fbNum++;
                  }
                MobclickAgent.onEvent(ResultActivity.this, "FBLoad_native");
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

    @Override
    public void onBackPressed() {
        // Uses the same exit rule as the back icon: show the loaded interstitial, or else go
        // straight to AllCleanActivity.
        if (facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        }else {
            Intent intent=new Intent(ResultActivity.this,AllCleanActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.show_in_bright1, R.anim.show_out_bright1);
        }
    }


    /**
     * Facebook插屏
     */
    public void FacebookInterstialAd(Context mContext) {
        try {
            // The helper must exist before the decrypt calls here and in initShow.
            des=new JiaMi("YOUR_DES_KEY");
        }catch (Exception e ){
            e.printStackTrace();
        }
        String faceInterId="777f5d3cd9c137afc977e267afcb8c754b42342fbb2be19d2a27d7ef622c24b0";
        try {
            // The interstitial is created only when its id decrypts without an exception.
            faceInterId=des.decrypt(faceInterId);
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, faceInterId);
        }catch (Exception e ){
            e.printStackTrace();
        }
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                MobclickAgent.onEvent(ResultActivity.this, "FBLoad_CHAPING");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the interstitial completes the exit started by the back icon or back
                // key, going to AllCleanActivity and closing this screen.
                Intent intent=new Intent(ResultActivity.this,AllCleanActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.show_in_bright1, R.anim.show_out_bright1);
            }
        });
        facebookInterstitialAd.loadAd();

    }

    /**
     * 统计
     */
    protected void onPause() {
        super.onPause();
        // Adjust and Umeng session tracking pause and resume along with the activity.
        Adjust.onPause(getApplication());
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        Adjust.onResume(getApplication());
        MobclickAgent.onResume(this);
    }
    protected  void  onStop(){
        super.onStop();
        // Clearing the flag stops a pending message 2 from loading another native ad.
        stopActivity=false;
    }
    protected  void  onDestroy(){
        super.onDestroy();
        // Ends the gift shake loop of message 1.
        handler.removeMessages(1);
        mNativeExpressAdView.destroy();
    }
    private void initAdmob_big_1() {
        // Builds a 360 by 250 native express view, adds it to the admob container and requests an
        // ad; the surrounding result_fl frame is shown only when onAdLoaded fires.
        mNativeExpressAdView = new NativeExpressAdView(this);
        mNativeExpressAdView.setAdSize(new AdSize(360, 250));
        mNativeExpressAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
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
                MobclickAgent.onEvent(ResultActivity.this, "admob_native");
                FrameLayout result_admob_fl = findViewById(R.id.result_fl);
                result_admob_fl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    /**
     * 处理
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Closes the gift screen through its static instance and opens the ad wall;
                    // the wall setup and load then run on a new background thread.
                    LiWuActivity.instance.finish();
                    ShowVista.openWall(ContextHolder.getContext());
                   new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ShowVista.wallSet();
                            ShowVista.wallLoadHandler(ContextHolder.getContext());
                        }
                    }).start();
                    break;
                case 1:
                    // Replays the gift animation and reposts itself, giving one shake every 2000
                    // ms until message 1 is removed.
                    liwuSet.start();
                    handler.sendEmptyMessageDelayed(1, 2000);
                    break;
                case 2:
                    if(stopActivity){
                    // The retry passes a fixed placement string rather than the decrypted fbId,
                    // and it runs only while the activity has not been stopped.
                    fbPlay(starFb,"YOUR_FB_NATIVE_PLACEMENT_ID");}
                    break;
                default:
                    break;
            }
        }
    };
}
