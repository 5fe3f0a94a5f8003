/*
 * Plays the result screen shown after a cooling run and shows ads around it. onCreate starts the
 * fan animation in initview. After 2000 ms that method hands off on the UI thread to a flip
 * animation and a random count. Meanwhile initShowAfter loads a Facebook interstitial and a native
 * ad, with an AdMob express ad as fallback when the native ad fails. The handler ties the timing
 * together: message 0, three seconds in, cancels the fan sets, reveals the ad container, starts
 * the ad slide-in if it was built and arms the back key, while message 1 loops the gift shake.
 * Leaving goes through the interstitial when it is loaded, otherwise straight to AllCleanActivity.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.RiseNumberTextView;
import com.pelvodex.staroptimizer.staroptimizer.util.JiaMi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 降温后的动画
 */

public class JiangWenActivity extends Activity {

    private ImageView img_green, img_white;
    private TextView coolText;
    private ImageView clearAir, clearFinish;

    /**
     * Slide-in set for the native ad, built only inside the native ad's onAdLoaded. It stays null
     * when that ad fails or has not yet loaded, which is why message 0 checks it before starting.
     */
    private AnimatorSet set;
    /**
     * Built by the 2000 ms timer in initview, not in onCreate; message 0 at 3000 ms cancels it and
     * expects it to exist by then.
     */
    private AnimatorSet secondSet;
    /**
     * Fan spin and wind pulse, started in initview. It holds two endlessly repeating children, so
     * it only stops when message 0 cancels it.
     */
    private AnimatorSet firstSet;
    RiseNumberTextView riseNumberTextView;
    RelativeLayout nativeAdContainer;
    NativeAd nativeAd;
    NativeExpressAdView mNativeExpressAdView;
    LinearLayout admob;
    private InterstitialAd facebookInterstitialAd;
    RelativeLayout re_fb_native_ad_media, re_fb_native_ad_media1;
    private JiaMi des;
    /**
     * Random amount from initData, in the range 3 to 8, handed to riseNumberTextView.
     */
    private int total;
    /**
     * Back-key gate: 0 means ignore, 1 means act once; message 0 sets it to 1.
     */
    private int backNum;

    /**
     * Created with no looper argument during field setup on the main thread, so handleMessage runs
     * on the UI thread and may touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            	//3s 后播放
                case 0:
                    // Message 0 arrives 3000 ms after onCreate and again 5000 ms after each gift
                    // tap, so the back gate and the ad reveal can be re-armed more than once.
                    backNum = 1;
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    // Cancelling firstSet ends its endlessly repeating wind pulse. secondSet's
                    // 1000 ms flip started at about 2000 ms, so it is normally at or near its end
                    // here.
                    firstSet.cancel();
                    secondSet.cancel();
                    // set is null unless the native ad loaded before this message. When the ad
                    // loads later, the slide-in only plays if message 0 comes again after a gift
                    // tap.
                    if (set != null) {
                        set.start();
                    }
                    break;
                    //每隔 2s 播放
                case 1:
                    if (liwuSet != null) {
                        liwuSet.start();
                    }
                    // Message 1 re-posts itself, so the gift shake repeats every 2000 ms until
                    // onDestroy. The shake lasts 500 ms, leaving a 1.5 s pause between shakes.
                    handler.sendEmptyMessageDelayed(1, 2000);
                    break;
            }
        }
    };
    ShimmerFrameLayout container;
    private ImageView show_result_liwu;
    private ImageView show_result_back;
    private AnimatorSet liwuSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after setContentView; admob and nativeAdContainer are
        // fetched first because the ad callbacks and message 0 use them.
        setContentView(R.layout.activity_jiang_wen);
        admob = findViewById(R.id.cool_result_admob_linear);
        nativeAdContainer = findViewById(R.id.fb_ad);
        initview();
        initShowAfter();
        // Starts the 3000 ms countdown to message 0 only after initview and initShowAfter have
        // built firstSet, liwuSet and the ad listeners.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    //礼物动画
    private void initLiwu() {
        show_result_liwu = findViewById(R.id.show_result_liwu);
        show_result_back = findViewById(R.id.show_result_back);
        liwuSet = new AnimatorSet();
        // Twelve keyframes step the gift 5 px left and right three times; spread over the set's
        // 500 ms, each of the 11 steps lasts about 45 ms.
        ObjectAnimator switchX = ObjectAnimator.ofFloat(show_result_liwu, "translationX", 0, -5, 0, 5, 0, -5, 0, 5, 0, -5, 0, 5);
        // Scale keyframes 1, 1.1, 1 give one swell peaking at the 250 ms midpoint, played together
        // with the sideways shake.
        ObjectAnimator switchX_scalex = ObjectAnimator.ofFloat(show_result_liwu, "scaleX", 1, 1.1f, 1);
        ObjectAnimator switchX_scaley = ObjectAnimator.ofFloat(show_result_liwu, "scaleY", 1, 1.1f, 1);
        liwuSet.setDuration(500);
        liwuSet.play(switchX).with(switchX_scalex).with(switchX_scaley);
        // A zero delay posts the first message 1 at once; from then on the handler reposts it
        // itself.
        handler.sendEmptyMessageDelayed(1, 0);

        show_result_liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_hongbao = new Intent(JiangWenActivity.this, LiWuActivity.class);
                startActivity(go_hongbao);
                overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
                // Message 0 is queued again and fires 5000 ms later whether or not this screen is
                // in front, re-arming the back key and replaying the ad slide-in.
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        });

        show_result_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as onBackPressed but without the backNum gate, so this button works
                // from the start.
                if (facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                } else {
                    //跳转到其它手机清理；
                    Intent intent = new Intent(JiangWenActivity.this, AllCleanActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.show_in_bright1, R.anim.show_out_bright1);
                }
            }
        });
    }

    private void initShowAfter() {
        //FB广告
        FacebookInterstialAd(this);
        //显示温度
        showWendu();
        //FB广告
        re_fb_native_ad_media = findViewById(R.id.re_fb_native_ad_media);
        re_fb_native_ad_media1 = findViewById(R.id.re_fb_native_ad_media1);

        // A zero-duration animator applies the -15 degree tilt at once, leaving the outer media
        // frame fixed at that angle.
        ObjectAnimator anim = ObjectAnimator.ofFloat(re_fb_native_ad_media, "rotation", 0f, -15f);
        anim.setDuration(0);
        anim.start();
        //原生广告
        showNativeAd();
        // Find the Shimmer container and start the animation
        container = findViewById(R.id.shimmer_view_container);
        container.setBaseAlpha(0.5f);
        container.startShimmerAnimation();
        //礼物
        initLiwu();
    }

    /**
     * 显示温度
     */
    private void showWendu() {
        Random random = new Random();
        TextView fenshu = findViewById(R.id.show_result_fenshu);
        TextView fuhao = findViewById(R.id.show_result_fuhao);
        TextView zimu = findViewById(R.id.show_result_zimu);
        //降温的值
        int temperatur = random.nextInt(6) + 5;
        long targetTime = 36000L;
        long enterTime = LoadTime.enterTime;
        long leaveTime = System.currentTimeMillis();
        // LoadTime.enterTime is a shared static timestamp, and the gap since it decides whether a
        // new value is shown. Example: a gap of 20000 ms is under 36000, so the text replaces the
        // number and the unit views are hidden.
        long coolTime = leaveTime - enterTime;
        if (coolTime < targetTime) {
            fenshu.setText("The cooling operation has been performed.");
            fuhao.setVisibility(View.GONE);
            zimu.setVisibility(View.GONE);
            fenshu.setTextSize(15);
        } else {
            fenshu.setText(temperatur + "");
            fenshu.setTextSize(30);
            // Only a shown value resets the timestamp, so a second run within 36 seconds of this
            // one gets the text instead of a new number.
            LoadTime.enterTime = leaveTime;
        }
    }
    //进来执行吹风机动画
    public void initview() {
        img_green = findViewById(R.id.green);
        img_white = findViewById(R.id.white);
        riseNumberTextView = findViewById(R.id.tv_show_num);
        coolText = findViewById(R.id.jiangwen_text);
        clearAir = findViewById(R.id.img_clear);
        clearFinish = findViewById(R.id.img_clearfinish);
        firstSet = new AnimatorSet();
        //把扇叶动画加入set
        ObjectAnimator animator = ObjectAnimator.ofFloat(clearAir, "rotation", 0f, 3500f, 3500f);
        ObjectAnimator anim_alpha = ObjectAnimator.ofFloat(clearAir, "alpha", 1.0f, 0f);
        //风缩放动画
        ObjectAnimator anim_win_scalex = ObjectAnimator.ofFloat(img_green, "scaleX", 0.5f, 1.5f);
        ObjectAnimator anim_win_scaley = ObjectAnimator.ofFloat(img_green, "scaleY", 0.5f, 1.5f);
        // The wind pulse repeats without end until message 0 cancels firstSet.
        anim_win_scalex.setRepeatCount(ValueAnimator.INFINITE);
        anim_win_scaley.setRepeatCount(ValueAnimator.INFINITE);
        //风消失的动画
        ObjectAnimator anim_win_stopalpha = ObjectAnimator.ofFloat(img_green, "alpha", 1.0f, 0f);
        //设置动画的时间为4s
        firstSet.setDuration(4000);
        animator.setDuration(4000);
        anim_alpha.setDuration(4000);
        anim_win_stopalpha.setDuration(4000);
        //动画播放
        firstSet.play(animator).with(anim_alpha).with(anim_win_stopalpha).with(anim_win_scalex).with(anim_win_scaley);
        firstSet.start();
        // A one-shot delay of 2000 ms, halfway through the 4000 ms fan animation; its task runs on
        // the timer's own thread, not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // One run only: the timer's thread ends after it.
                timer.cancel();
                // View changes and animators must run on the UI thread, so the work is posted back
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator text_alpha = ObjectAnimator.ofFloat(coolText, "alpha", 1.0f, 0f);
                        text_alpha.setDuration(1000);
                        text_alpha.start();
                        img_white.setVisibility(View.VISIBLE);
                        img_green.setVisibility(View.INVISIBLE);
                        clearFinish.setVisibility(View.VISIBLE);
                        // secondSet is created here rather than in onCreate, so it only exists
                        // from about 2000 ms on.
                        secondSet = new AnimatorSet();
                        ObjectAnimator anim_finish_y = ObjectAnimator.ofFloat(clearFinish, "rotationY", 0, 180);
                        anim_finish_y.setDuration(1000);
                        ObjectAnimator anim_white_y = ObjectAnimator.ofFloat(img_white, "rotationY", 0, 180);
                        anim_white_y.setDuration(1000);
                        secondSet.play(anim_finish_y).with(anim_white_y);
                        secondSet.start();
                        // The fan is removed from layout once the flip starts, while firstSet
                        // keeps running on it until message 0 cancels it.
                        clearAir.setVisibility(View.GONE);
                        initData();
                    }
                });
            }
        }, 2000);
    }

    protected void initData() {
        // nextInt(6) is 0 to 5, so total lands between 3 and 8; for example, 4 gives 7, which
        // riseNumberTextView receives with a 1500 ms duration.
        int num = new Random().nextInt(6);
        total = num + 3;
        riseNumberTextView.withNumber(total);
        riseNumberTextView.setDuration(1500);
        riseNumberTextView.start();

    }

    /**
     * Loads the Facebook native ad. Success binds it to the layout and builds set; failure falls
     * back to an AdMob express ad.
     */
    private void showNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                initAdmob_big_1();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                //原生广告的各种控件；
                ImageView nativeAdIcon = findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
                MediaView nativeAdMedia2 = findViewById(R.id.native_ad_media2);
                TextView nativeAdBody = findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is fetched into nativeAdIcon by the SDK's static helper, while the two
                // media views are given the ad itself.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                nativeAdMedia2.setNativeAd(nativeAd);
                RelativeLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(JiangWenActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Register the clickable views to listen for clicks.
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdMedia2);
                // Uses nativeAdContainer as the ad's root view and registers the listed views, so
                // taps on any of them go to the ad.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

                // The views become visible here, but they only slide in when message 0 starts set.
                re_fb_native_ad_media1.setVisibility(View.VISIBLE);
                re_fb_native_ad_media.setVisibility(View.VISIBLE);
                nativeAdBody.setVisibility(View.VISIBLE);
                nativeAdIcon.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                nativeAdTitle.setVisibility(View.VISIBLE);

                // Each view starts 2000 px below its place and moves linearly to it over the set's
                // 1200 ms; set is not started here but by message 0.
                set = new AnimatorSet();
                ObjectAnimator anim_star_t1 = ObjectAnimator.ofFloat(re_fb_native_ad_media1, "translationY", 2000, 0);
                anim_star_t1.setInterpolator(new LinearInterpolator());
                ObjectAnimator anim_star_t2 = ObjectAnimator.ofFloat(re_fb_native_ad_media, "translationY", 2000f, 0f);
                anim_star_t2.setInterpolator(new LinearInterpolator());
                ObjectAnimator anim_icon = ObjectAnimator.ofFloat(nativeAdIcon, "translationY", 2000f, 0f);
                anim_icon.setInterpolator(new LinearInterpolator());
                ObjectAnimator anim_Title = ObjectAnimator.ofFloat(nativeAdTitle, "translationY", 2000f, 0f);
                anim_Title.setInterpolator(new LinearInterpolator());
                ObjectAnimator anim_Body = ObjectAnimator.ofFloat(nativeAdBody, "translationY", 2000f, 0f);
                anim_Body.setInterpolator(new LinearInterpolator());
                ObjectAnimator anim_button = ObjectAnimator.ofFloat(container, "translationY", 2000f, 0f);
                anim_button.setInterpolator(new LinearInterpolator());
                set.setDuration(1200);
                set.play(anim_star_t1).with(anim_star_t2).with(anim_icon).with(anim_Title).with(anim_Body).with(anim_button);
                anim_star_t2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Builds the interstitial used by both exit paths. The id string is passed through des.decrypt
     * before being given to InterstitialAd, and loading starts at once so the ad may be ready by
     * the time the user leaves.
     */
    public void FacebookInterstialAd(Context mContext) {
        try {

            des = new JiaMi("YOUR_DES_KEY");
        } catch (Exception e) {

            e.printStackTrace();
        }
        String faceInterId = "777f5d3cd9c137afc977e267afcb8c754b42342fbb2be19d2a27d7ef622c24b0";

        try {
            String id = des.decrypt(faceInterId);
            facebookInterstitialAd = new InterstitialAd(mContext, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Dismissing the interstitial finishes this screen and opens AllCleanActivity, the
            // same destination as the no-ad branch of the exit paths.
            @Override
            public void onInterstitialDismissed(Ad ad) {
               //跳转到其它手机清理；
                Intent intent = new Intent(JiangWenActivity.this, AllCleanActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.show_in_bright1, R.anim.show_out_bright1);
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Load the interstitial ad
        facebookInterstitialAd.loadAd();
    }

    private void initAdmob_big_1() {
        String ADMOB_KEY = "YOUR_ADMOB_AD_UNIT_ID";
        mNativeExpressAdView = new NativeExpressAdView(this);
        // AdSize takes width and height in dp, so the express ad asks for a 360 by 250 slot.
        mNativeExpressAdView.setAdSize(new AdSize(360, 250));
        mNativeExpressAdView.setAdUnitId(ADMOB_KEY);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The view is added to the admob layout before it loads. The surrounding cool_result_fl
        // frame stays hidden until onAdLoaded shows it.
        admob.addView(mNativeExpressAdView);
        mNativeExpressAdView.loadAd(adRequestBuilder.build());
        //设置监听器
        mNativeExpressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                //广告被关闭后回调
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                //广告加载失败后回调
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                //当广告离开应用时被回调，比如启动另一个应用
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                //广告加载成功后被回调
                FrameLayout cool_result_fl = findViewById(R.id.cool_result_fl);
                cool_result_fl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                //广告被打开后回调
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until message 0 sets backNum to 1, three seconds in, and then acts once,
        // because backNum is cleared first. super.onBackPressed is never called, so this screen is
        // left only through the interstitial or AllCleanActivity.
        if (backNum == 1){
            backNum = 0;
          // When the ad shows, the move to AllCleanActivity waits for its onInterstitialDismissed
          // callback instead of happening here.
          if(facebookInterstitialAd.isAdLoaded()){
            facebookInterstitialAd.show();
        }else {
            //跳转到其它手机清理；
            Intent intent = new Intent(JiangWenActivity.this, AllCleanActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.show_in_bright1, R.anim.show_out_bright1);
        }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume calls for Adjust and Umeng are made in matching lifecycle pairs, here
        // and in onResume.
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
        // This stops the visible gift shake and shimmer when the screen is no longer shown;
        // onRestart starts the shimmer again.
        liwuSet.cancel();
        container.stopShimmerAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        container.startShimmerAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 ends the self-reposting gift loop, so it no longer touches views
        // after destroy.
        handler.removeMessages(1);
        // mNativeExpressAdView exists only when the Facebook native ad failed and the AdMob
        // fallback ran.
        if (mNativeExpressAdView != null) {
            mNativeExpressAdView.destroy();
        }
    }
}
