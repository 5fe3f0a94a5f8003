/*
 * Builds a home panel that shows storage and memory usage, hosts three native ad slots and a
 * looping gift icon, and plays a multi-step clean animation before telling its host it is done.
 * onCreateView inflates the layout, wires the views in initView, starts the ad loads and starts
 * the gift loop. All timed work runs through one Handler, whose message codes 0 to 4 drive the end
 * fade, the dial number, the gift follow-up, the gift wiggle and the ad reload. A tap on the clean
 * row or the dial runs the sequence; the last row's shake posts message 0, and the final fade
 * calls onBlankFragmentEnd on the listener taken in onAttach or set by setOnBlankListener.
 */
package com.pelvodex.staroptimizer.staroptimizer.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pelvodex.staroptimizer.staroptimizer.JiangWenActivity;
import com.pelvodex.staroptimizer.staroptimizer.LiWuActivity;
import com.pelvodex.staroptimizer.staroptimizer.OptimizerActivity;
import com.pelvodex.staroptimizer.staroptimizer.R;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.BiaoPanView;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.CicleRollView;
import com.pelvodex.staroptimizer.staroptimizer.util.AnimUtil;
import com.pelvodex.staroptimizer.staroptimizer.util.JiaMi;
import com.pelvodex.staroptimizer.staroptimizer.util.MyScreenUtils;
import com.pelvodex.staroptimizer.staroptimizer.util.MyUiUtils;
import com.pelvodex.staroptimizer.staroptimizer.util.ReadSystemMemory;
import com.pelvodex.staroptimizer.staroptimizer.util.ShowVista;
import com.pelvodex.staroptimizer.staroptimizer.util.StarCloudListener;
import com.pelvodex.staroptimizer.staroptimizer.util.StarFbUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BlankFragment.OnBlankFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class BlankFragment extends Fragment implements BiaoPanView.BiaoPanListener {


    /**
     * initView sets these four labels once: the text_bi_* fields get "a/b" size strings and
     * neicunzhanbi/cunchuzhanbi get whole percentages.
     */
    private TextView text_bi_neicun, text_bi_cunchu;
    private TextView neicunzhanbi, cunchuzhanbi;
    private LinearLayout lajiqingli, neicunqingli;
    /**
     * admob receives the NativeExpressAdView built in initAdmob_big_2, and mp is filled with the
     * NativeAd laid out by fbPlay.
     */
    private LinearLayout admob, mp;
    /**
     * This wraps the AdMob slot. The AdMob onAdLoaded callback makes it visible and setFade hides
     * it again.
     */
    private FrameLayout fl;
    private TextView textfenshu;
    private RelativeLayout all_bg;
    private ImageView ic_circular, ic_hook1, ic_hook2, ic_hook3;
    private LinearLayout li1, li2, li3;
    private CicleRollView cicle1, cicle2, cicle3;
    private LinearLayout bottom_li;
    private RelativeLayout rel_neicun;
    private LinearLayout clear_liebiao;
    private ImageView iv_cicle, iv_liwu;
    private BiaoPanView biaopan_clear;
    private LinearLayout cloud;
    /**
     * This is looked up before the init calls because cloudPlay's success callback and setFade
     * both change its visibility.
     */
    private FrameLayout cloudFl;
    /**
     * initLiwu builds this once. Handler message 3 restarts the same instance every cycle.
     */
    private AnimatorSet liwuSet;
    /**
     * If the JiaMi constructor throws, this stays null. The decrypt call in onCreateView then
     * throws inside its own try block, so neither fbPlay nor cloudPlay runs.
     */
    private JiaMi des;

    /**
     * The first onError or onAdLoaded moves this from 0 to 1 and schedules the single reload
     * through message 4. Every later result, including the reload's own, schedules nothing.
     */
    private int fbNum = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        cloudFl = view.findViewById(R.id.blank_cloud_fl);
        initLiwu(view);
        // initView has to run before the ad calls below, because it assigns mp, fl and cloud,
        // which fbPlay, cloudPlay and the AdMob listener use.
        initView(view);
        initAdmob_big_2(view);
        //fb&cloud
        try {
            des = new JiaMi("YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two ids are kept in this form and become usable only through des.decrypt. An
        // exception from any of the four calls in the next block skips the calls after it.
        String cloudId = "6b4362f58f359b46";
        String fbId = "777f5d3cd9c137afc977e267afcb8c7507412dd7d456108c892e69c2fc95ff0f";
        try {
            String id = des.decrypt(cloudId);
            String id2 = des.decrypt(fbId);
            fbPlay(mp, id2);
            cloudPlay(cloud, getContext(), id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Sets up the gift icon with a 500 ms set that jiggles it 5 px left and right while it swells
     * to 110% and back. It then starts the repeating wiggle and makes a tap open LiWuActivity.
     */
    private void initLiwu(View view) {
        iv_liwu = view.findViewById(R.id.iv_liwu);
        liwuSet = new AnimatorSet();
        // These twelve keyframes give eleven steps spread across the 500 ms set duration, and the
        // jiggle ends at offset 0.
        ObjectAnimator translationUp = ObjectAnimator.ofFloat(iv_liwu, "translationX", 0, -5, 0, 5, 0, -5, 0, 5, 0, -5, 0, 5);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_liwu, "scaleX", 1, 1.1f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv_liwu, "scaleY", 1, 1.1f, 1);
        liwuSet.setDuration(500);
        liwuSet.play(translationUp).with(scaleX).with(scaleY);
        // Starts a loop: message 3 plays the 500 ms gift wiggle and then queues itself again after
        // 2000 ms, until onDestroyView removes it.
        handler.sendEmptyMessageDelayed(3, 0);
        iv_liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_hongbao = new Intent(getActivity(), LiWuActivity.class);
                getActivity().startActivity(go_hongbao);
                getActivity().overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
                // Five seconds after the gift screen opens, message 2 closes it through
                // LiWuActivity.instance and goes on to the ShowVista calls.
                handler.sendEmptyMessageDelayed(2, 5000);
            }
        });
    }

    /**
     * Requests a native ad for uid through CTService.getNative. The callbacks arrive later, so
     * container and cloudFl must already be assigned.
     */
    private void cloudPlay(final ViewGroup container, Context context, String uid) {
        CTService.getNative(uid, false, context, new StarCloudListener() {
            @Override
            public void onAdviewGotAdSucceed(CTNative result) {
                // A successful load logs the "Cloud_native" event and shows the surrounding frame,
                // even if result is null.
                MobclickAgent.onEvent(getActivity(), "Cloud_native");
                cloudFl.setVisibility(View.VISIBLE);
                if (result != null) {
                    // Clearing first keeps at most one ad view in the container if this callback
                    // fires more than once.
                    container.removeAllViews();
                    container.addView(result);
                }
                super.onAdviewGotAdSucceed(result);
            }

            @Override
            public void onAdviewGotAdFail(CTNative result) {
                super.onAdviewGotAdFail(result);
            }

            @Override
            public void onAdviewClicked(CTNative result) {
                super.onAdviewClicked(result);
            }

            @Override
            public void onAdviewClosed(CTNative result) {
                // Closing the ad empties its container but leaves cloudFl visible.
                container.removeAllViews();
                super.onAdviewClosed(result);
            }
        });
    }

    NativeAd nativeAd;

    /**
     * Each call makes a new NativeAd and stores it in nativeAd, so onAdLoaded lays out whichever
     * instance was created last, through StarFbUtil.loadLayoutMain into coolFb.
     */
    private void fbPlay(final LinearLayout coolFb, String id) {
        nativeAd = new NativeAd(getActivity(), id);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed first load still schedules one retry 5 s later.
                if (fbNum == 0) {
                    handler.sendEmptyMessageDelayed(4, 5000);
                    fbNum++;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                StarFbUtil.loadLayoutMain(coolFb, nativeAd);
                if (fbNum == 0) {
                    handler.sendEmptyMessageDelayed(4, 5000);
                    fbNum++;
                }
                // The "FBLoad_native" event is logged on every successful load, not just the
                // first.
                MobclickAgent.onEvent(getActivity(), "FBLoad_native");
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

    NativeExpressAdView mNativeExpressAdView;

    /**
     * Creates a 360 by 250 NativeExpressAdView, adds it to the admob container and starts its
     * load. The listener's onAdLoaded is what shows the surrounding fl.
     */
    private void initAdmob_big_2(View view) {
        admob = view.findViewById(R.id.admob_linear);
        mNativeExpressAdView = new NativeExpressAdView(getActivity());
        mNativeExpressAdView.setAdSize(new AdSize(360, 250));//admob big2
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
                // A load logs "admob_native" and reveals fl. The other callbacks only call super.
                MobclickAgent.onEvent(getActivity(), "admob_native");
                fl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


    /**
     * Fills in the usage figures once, when the view is created. It then wires four entry points:
     * the clean row, the memory row, the CPU row and the dial.
     */
    private void initView(View view) {
        text_bi_neicun = view.findViewById(R.id.text_bi_neicun);
        text_bi_cunchu = view.findViewById(R.id.text_bi_cunchu);
        neicunzhanbi = view.findViewById(R.id.textView);
        cunchuzhanbi = view.findViewById(R.id.neicunzhanbi);
        // readALl returns the total at index 0 and the figure shown before the slash at index 1,
        // and index 0 must be non-zero. For example, {64 GB, 16 GB} gives 16*100/64 = 25, shown as
        // "25%". Integer division truncates, so 17/64 shows 26.
        long[] cunchu = ReadSystemMemory.readALl();
        long temp = cunchu[1] * 100 / cunchu[0];
        cunchuzhanbi.setText(temp + "%");
        text_bi_cunchu.setText(Formatter.formatFileSize(getActivity(), cunchu[1]) + "/" + Formatter.formatFileSize(getActivity(), cunchu[0]));
        // getBaifenBiNeiCun returns a percentage in ecb[0]. When ecb[1] is 1, the code compares
        // the available and total values before it picks the text.
        long[] ecb = ReadSystemMemory.getBaifenBiNeiCun(getActivity());
        if (ecb[1] == 1) {
            // When available exceeds total, the two strings are shown in total/available order and
            // ecb[0] is used as it stands.
            if (ReadSystemMemory.getAvailMemory(getActivity()) > ReadSystemMemory.getTotalMemory(getActivity())) {
                text_bi_neicun.setText(ReadSystemMemory.getTotalMemory_string(getActivity()) + "/" + ReadSystemMemory.getAvailMemory2String(getActivity()));
                neicunzhanbi.setText(ecb[0] + "%");
            } else {
                // Otherwise the percentage is recomputed as the used share of the total. For
                // example, total 4000 and available 1000 give (4000-1000)*100/4000 = 75.
                ecb[0] = Math.abs(((ReadSystemMemory.getTotalMemory(getActivity()) - ReadSystemMemory.getAvailMemory(getActivity())) * 100) / ReadSystemMemory.getTotalMemory(getActivity()));
                neicunzhanbi.setText(ecb[0] + "%");
                text_bi_neicun.setText(ReadSystemMemory.getAvailMemory2String(getActivity()) + "/" + ReadSystemMemory.getTotalMemory_string(getActivity()));
            }
        } else {
            neicunzhanbi.setText(ecb[0] + "%");
            text_bi_neicun.setText(ReadSystemMemory.getAvailMemory2String(getActivity()) + "/" + ReadSystemMemory.getTotalMemory_string(getActivity()));
        }

        lajiqingli = view.findViewById(R.id.lajiqingli);
        lajiqingli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清理垃圾
                lajiqingli.setClickable(false);
                // Both triggers and the centre views are made unclickable first, so another tap
                // cannot start a second run while this one plays.
                biaopan_clear.setClickable(false);
                setFade();
                shake(ic_circular, 250, 1, 0.95f);
                shake(textfenshu, 250, 1, 0.95f);
                ic_circular.setClickable(false);
                textfenshu.setClickable(false);
                all_bg.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_color));
                // The start offset is the screen height passed through dp2px, which places each
                // row below its resting spot. Each slide ends at translation 0.
                int dis = MyUiUtils.dp2px(getActivity(), MyScreenUtils.getScreenHeight(getActivity()));
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator translationUp = ObjectAnimator.ofFloat(li1, "translationY", dis, 0);
                translationUp.setInterpolator(new LinearInterpolator());
                translationUp.setDuration(500);
                translationUp.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        li1.setVisibility(View.VISIBLE);
                        // Row 1's tick shrinks and regrows over 2400 ms while the row slides in.
                        setDuihaoAnim(ic_hook1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end of row 1's slide resumes the dial through goon_biaopan.
                        biaopan_clear.goon_biaopan();
                        setShake(li1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                ObjectAnimator tran2 = ObjectAnimator.ofFloat(li2, "translationY", dis, 0);
                tran2.setInterpolator(new LinearInterpolator());
                tran2.setDuration(500);
                tran2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        li2.setVisibility(View.VISIBLE);
                        setDuihaoAnim(ic_hook2);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Row 3 becomes visible only now, just before tran3 begins. The three
                        // CicleRollViews start spinning and row 3's tick begins here.
                        li3.setVisibility(View.VISIBLE);
                        cicle3.setStart();
                        cicle2.setStart();
                        cicle1.setStart();
                        setDuihaoAnim(ic_hook3);
                        setShake(li2);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                ObjectAnimator tran3 = ObjectAnimator.ofFloat(li3, "translationY", dis, 0);
                tran3.setInterpolator(new LinearInterpolator());
                tran3.setDuration(500);
                // The three slides run in order, translationUp, then tran2, then tran3, each
                // lasting 500 ms, so the rows land at 500, 1000 and 1500 ms.
                set.play(tran3).after(tran2);
                set.play(tran2).after(translationUp);
                set.start();
                // The listener is added after start, yet it still sees tran3 end, because tran3
                // begins only after the first two 500 ms slides.
                tran3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // setShake1 runs from about 1500 ms for 1500 ms and then posts message 0
                        // after another 500 ms. The closing fade therefore starts near 3500 ms,
                        // and onBlankFragmentEnd follows about 400 ms later.
                        setShake1(li3);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // The list container fades in over the same first 500 ms as row 1's slide.
                AnimUtil.setAlpha(clear_liebiao, 0f, 1f, 500, 0, new LinearInterpolator());
            }
        });
        neicunqingli = view.findViewById(R.id.neicunqingli);
        neicunqingli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内存清理
                Intent intent = new Intent(getActivity(), OptimizerActivity.class);
                // Opens OptimizerActivity with the same bright fade transition that the other
                // entries use.
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
            }
        });
        mp = view.findViewById(R.id.black_mp);
        fl = view.findViewById(R.id.fl_admob);
        cloud = view.findViewById(R.id.blank_cloud);
        textfenshu = view.findViewById(R.id.textfenshu);
        all_bg = view.findViewById(R.id.all_bg);
        ic_circular = view.findViewById(R.id.ic_circular);
        iv_cicle = view.findViewById(R.id.iv_cicle);
        ic_hook1 = view.findViewById(R.id.ic_hook1);
        ic_hook2 = view.findViewById(R.id.ic_hook2);
        ic_hook3 = view.findViewById(R.id.ic_hook3);
        li1 = view.findViewById(R.id.li1);
        li2 = view.findViewById(R.id.li2);
        li3 = view.findViewById(R.id.li3);
        clear_liebiao = view.findViewById(R.id.clear_liebiao);
        cicle1 = view.findViewById(R.id.cicle1);
        cicle2 = view.findViewById(R.id.cicle2);
        cicle3 = view.findViewById(R.id.cicle3);
        biaopan_clear = view.findViewById(R.id.biaopan_qingli);
        biaopan_clear.setOnBiaoPanListener(this);
        // nextInt(6) yields 0 to 5, so the dial index is a random value from 45 to 50 inclusive.
        int result = new Random().nextInt(6);
        int indexNum = result + 45;
        biaopan_clear.setIndex(indexNum);
        rel_neicun = view.findViewById(R.id.rel_neicun);
        bottom_li = view.findViewById(R.id.bottom_li);
        LinearLayout cool = view.findViewById(R.id.cpu_cool);
        cool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CPU降温
                startActivity(new Intent(getActivity(), JiangWenActivity.class));
                getActivity().overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
            }
        });
        // This runs the same sequence as the clean row's listener. A change to either listener
        // needs the same change in the other to keep the two triggers alike.
        biaopan_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lajiqingli.setClickable(false);
                biaopan_clear.setClickable(false);
                setFade();
                shake(ic_circular, 250, 1, 0.95f);
                shake(textfenshu, 250, 1, 0.95f);
                ic_circular.setClickable(false);
                textfenshu.setClickable(false);
                all_bg.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_color));
                int dis = MyUiUtils.dp2px(getActivity(), MyScreenUtils.getScreenHeight(getActivity()));
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator translationUp = ObjectAnimator.ofFloat(li1, "translationY", dis, 0);
                translationUp.setInterpolator(new LinearInterpolator());
                translationUp.setDuration(500);
                translationUp.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        li1.setVisibility(View.VISIBLE);
                        setDuihaoAnim(ic_hook1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        biaopan_clear.goon_biaopan();
                        setShake(li1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                ObjectAnimator tran2 = ObjectAnimator.ofFloat(li2, "translationY", dis, 0);
                tran2.setInterpolator(new LinearInterpolator());
                tran2.setDuration(500);
                tran2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        li2.setVisibility(View.VISIBLE);
                        setDuihaoAnim(ic_hook2);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        li3.setVisibility(View.VISIBLE);
                        cicle3.setStart();
                        cicle2.setStart();
                        cicle1.setStart();
                        setDuihaoAnim(ic_hook3);
                        setShake(li2);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                ObjectAnimator tran3 = ObjectAnimator.ofFloat(li3, "translationY", dis, 0);
                tran3.setInterpolator(new LinearInterpolator());
                tran3.setDuration(500);
                set.play(tran3).after(tran2);
                set.play(tran2).after(translationUp);
                set.start();
                tran3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setShake1(li3);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                AnimUtil.setAlpha(clear_liebiao, 0f, 1f, 500, 0, new LinearInterpolator());
            }
        });
    }

    /**
     * Fades bottom_li and rel_neicun to transparent over 500 ms and sets all three ad containers
     * to GONE at once.
     */
    private void setFade() {
        AnimUtil.setAlpha(bottom_li, 1f, 0f, 500, 0, new LinearInterpolator());
        AnimUtil.setAlpha(rel_neicun, 1f, 0f, 500, 0, new LinearInterpolator());
        mp.setVisibility(View.GONE);
        fl.setVisibility(View.GONE);
        cloudFl.setVisibility(View.GONE);
    }

    /**
     * Bobs a row 10 px down and then 10 px up over 500 ms, ending at 0 so the row rests where its
     * slide left it.
     */
    private void setShake(LinearLayout row) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationUp = ObjectAnimator.ofFloat(row, "translationY", 0, 10, 0, -10, 0);
        translationUp.setInterpolator(new AccelerateDecelerateInterpolator());
        translationUp.setDuration(500);
        animatorSet.play(translationUp);
        animatorSet.start();
    }

    /**
     * Runs the same bob stretched to 1500 ms. Its end is the only place that posts message 0,
     * which starts the closing fade.
     */
    private void setShake1(LinearLayout row) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationUp = ObjectAnimator.ofFloat(row, "translationY", 0, 10, 0, -10, 0);
        translationUp.setInterpolator(new AccelerateDecelerateInterpolator());
        translationUp.setDuration(1500);
        animatorSet.play(translationUp);
        translationUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * Shrinks the tick to nothing over 1200 ms and then regrows it over another 1200 ms. The set's
     * DecelerateInterpolator applies to all four animators.
     */
    private void setDuihaoAnim(ImageView hook) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX_in = ObjectAnimator.ofFloat(hook, "scaleX", 1, 0);
        ObjectAnimator scaleY_in = ObjectAnimator.ofFloat(hook, "scaleY", 1, 0);
        ObjectAnimator scaleX_out = ObjectAnimator.ofFloat(hook, "scaleX", 0, 1);
        ObjectAnimator scaleY_out = ObjectAnimator.ofFloat(hook, "scaleY", 0, 1);
        scaleX_in.setDuration(1200);
        scaleY_in.setDuration(1200);
        scaleX_out.setDuration(1200);
        scaleY_out.setDuration(1200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX_in).with(scaleY_in);
        animatorSet.play(scaleX_out).with(scaleY_out).after(scaleX_in);
        animatorSet.start();
    }


    /**
     * onAttach sets this from the host context, setOnBlankListener can replace it, and onDetach
     * clears it.
     */
    private OnBlankFragmentInteractionListener mListener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, and every message below runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    scale_shade(biaopan_clear);
                    scale_shade(ic_circular);
                    scale_shade(iv_cicle);
                    // Only the last view's fade, scale_shade1, calls onBlankFragmentEnd, so the
                    // host hears the end once.
                    scale_shade(clear_liebiao);
                    scale_shade1(textfenshu);
                    break;
                case 1:
                    // setCurrentNum has already capped arg1 at 100.
                    textfenshu.setText((msg.arg1) + "");
                    break;
                case 2:
                    // LiWuActivity.instance is read from that class's static field five seconds
                    // after the gift tap.
                    LiWuActivity.instance.finish();
                    ShowVista.openWall(getContext());
                    // wallSet and wallLoadHandler run on a new background thread, while openWall
                    // runs here on the handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ShowVista.wallSet();
                            ShowVista.wallLoadHandler(getContext());
                        }
                    }).start();
                    break;
                case 3:
                    liwuSet.start();
                    handler.sendEmptyMessageDelayed(3, 2000);
                    break;
                case 4:
                    // stopFragment turns false at the first onStop and is never set back, so a
                    // reload that comes due after a stop is dropped. The retry passes a fixed
                    // placement id, not the decrypted one.
                    if (stopFragment)
                        fbPlay(mp, "YOUR_FB_PLACEMENT_ID");
                    break;
            }
        }
    };

    @Override
    public void onBiaoPanEnd() {
        // When the dial finishes, the centre icon and the score pulse to 90% size and back twice,
        // taking 1000 ms in all.
        shake(ic_circular, 500, 1, 0.9f);
        shake(textfenshu, 500, 1, 0.9f);
    }

    @Override
    public void setCurrentNum(int index) {
        // Caps the dial value at 100, so 120 shows as "100", and posts it so the text changes on
        // the handler's thread. Values below 100, including negative ones, pass through unchanged.
        Message message = new Message();
        message.what = 1;
        message.arg1 = index;
        if (message.arg1 >= 100) {
            message.arg1 = 100;
        }
        handler.sendMessageDelayed(message, 0);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnBlankFragmentInteractionListener, and attaching to
        // any other context throws a RuntimeException.
        if (context instanceof OnBlankFragmentInteractionListener) {
            mListener = (OnBlankFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Replaces the listener taken from the host. A later onAttach or onDetach overwrites it.
     */
    public void setOnBlankListener(OnBlankFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The single method is called once textfenshu's closing fade ends.
     */
    public interface OnBlankFragmentInteractionListener {
        void onBlankFragmentEnd();
    }


    /**
     * Shrinks and fades a view to nothing over 300 ms. The alpha listener's methods are all empty,
     * so these fades end without a callback.
     */
    private void scale_shade(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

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
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.start();
    }

    /**
     * Does the same shrink and fade over 400 ms. When all five fades start together, this 100 ms
     * longer one ends last.
     */
    private void scale_shade1(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fragment detached meanwhile has no host to tell.
                if (mListener != null) {
                    mListener.onBlankFragmentEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.start();
    }

    /**
     * Scales a view from 1 to `to` and back over `time` ms, then repeats cishu more times. For
     * example, shake(v, 250, 1, 0.95f) plays two 250 ms pulses, 500 ms in all.
     */
    void shake(View view, long time, int cishu, float to) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, to, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, to, 1);
        scaleX.setDuration(time);
        scaleY.setDuration(time);
        animatorSet.setInterpolator(new LinearInterpolator());
        scaleX.setRepeatCount(cishu);
        scaleY.setRepeatCount(cishu);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Starts true and only onStop changes it. Handler message 4 checks it before reloading.
     */
    private boolean stopFragment = true;

    @Override
    public void onStop() {
        super.onStop();
        stopFragment = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the gift wiggle loop, which would otherwise keep re-posting itself every 2000 ms
        // after the view is gone. The AdMob view is destroyed along with it.
        handler.removeMessages(3);
        mNativeExpressAdView.destroy();
    }
}
