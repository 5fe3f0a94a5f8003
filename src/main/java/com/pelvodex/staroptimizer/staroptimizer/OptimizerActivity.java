/*
 * Plays a scripted cleaning sequence and then moves to ResultActivity. initView binds the views,
 * reads the screen size and posts a handler message that fires a simulated tap on the RippleView.
 * When the ripple reports completion through onCompelete, the background colour changes and
 * initAnim starts the star, rocket and text animations. The end of the text's vertical animation
 * is the trigger that, 500 ms later, opens ResultActivity with extra "startint" set to 1 and
 * closes this screen. All offsets are fractions of the screen width read in initView.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.RippleView;
import com.pelvodex.staroptimizer.staroptimizer.util.MyScreenUtils;
import com.umeng.analytics.MobclickAgent;

public class OptimizerActivity extends Activity implements RippleView.RippleListener {

    TextView text_qingli;
    private ImageView im_star1, im_star2, im_star3, im_huojian;
    private TextView textPhone;
    Button buton;
    FrameLayout wel_bg;
    int star_t_x;
    RippleView mButton;


    //屏幕尺寸
    private int screen_width;
    private int screen_height;

    //文字、星星变化动画
    ObjectAnimator anim_text_rotate;
    ObjectAnimator anim_text_x;
    ObjectAnimator anim_text_y;
    ObjectAnimator anim_star_roll_1, anim_star_roll_2, anim_star_roll_3, anim_star_t1, anim_star_t2, anim_star_t3;
    ObjectAnimator anim_huojia_x, anim_huojia_y;
    /**
     * Any message, whatever its what, simulates a tap at the horizontal centre, four fifths of the
     * way down; the height is divided before multiplying, so 1920 px gives 384 × 4 = 1536, and
     * 1921 px still gives 1536.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mButton.doClick(screen_width / 2, screen_height / 5 * 4);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        initView();


    }

    private void initView() {
        text_qingli = findViewById(R.id.text_qingli);
        wel_bg = findViewById(R.id.wel_bg);

        //清理时的显示图片
        im_star1 = findViewById(R.id.imageView);
        im_star2 = findViewById(R.id.imageView2);
        im_star3 = findViewById(R.id.imageView3);
        im_huojian = findViewById(R.id.imageView4);

        // Both the tap point and every offset in initAnim are computed from these two values.
        screen_width = MyScreenUtils.getScreenWidth(this);
        screen_height = MyScreenUtils.getScreenHeight(this);
        mButton = findViewById(R.id.btn);
        mButton.setOnRippleListener(this);
        // A zero delay still defers the tap to the message queue, so it runs after onCreate has
        // returned rather than inside it.
        handler.sendEmptyMessageDelayed(0, 0);
    }

    private void initAnim() {
        // Looked up here rather than in initView, so this view is only touched once the ripple has
        // completed.
        textPhone = findViewById(R.id.optimzier_text);
        textPhone.setVisibility(View.VISIBLE);


        // Slides in from 500 px to the left while fading in, both over 1500 ms, which outlasts the
        // 1000 ms star animations by half a second.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textPhone, "translationX", -500, 0);

        ObjectAnimator animator = ObjectAnimator.ofFloat(textPhone, "alpha", 0, 1);

        animatorX.setDuration(1500);
        animator.setDuration(1500);

        animatorX.start();
        animator.start();

        im_star1.setVisibility(View.VISIBLE);
        im_star2.setVisibility(View.VISIBLE);
        im_star3.setVisibility(View.VISIBLE);
        im_huojian.setVisibility(View.VISIBLE);
        text_qingli.setVisibility(View.VISIBLE);

        anim_star_roll_1 = ObjectAnimator.ofFloat(im_star1, "rotation", 90, 0);
        anim_star_roll_1.setInterpolator(new LinearInterpolator());
        anim_star_roll_1.setDuration(1000);
        anim_star_roll_1.start();
        // On a 1080 px wide screen each star turns from 90 to 0 degrees while moving 1080 / 5 =
        // 216 px left; all three stars move together over 1000 ms.
        anim_star_t1 = ObjectAnimator.ofFloat(im_star1, "translationX", 0, -screen_width / 5);
        anim_star_t1.setInterpolator(new LinearInterpolator());
        anim_star_t1.setDuration(1000);
        anim_star_t1.start();

        anim_star_roll_2 = ObjectAnimator.ofFloat(im_star2, "rotation", 90, 0);
        anim_star_roll_2.setInterpolator(new LinearInterpolator());
        anim_star_roll_2.setDuration(1000);
        anim_star_roll_2.start();
        anim_star_t2 = ObjectAnimator.ofFloat(im_star2, "translationX", 0, -screen_width / 5);
        anim_star_t2.setInterpolator(new LinearInterpolator());
        anim_star_t2.setDuration(1000);
        anim_star_t2.start();

        anim_star_roll_3 = ObjectAnimator.ofFloat(im_star3, "rotation", 90, 0);
        anim_star_roll_3.setInterpolator(new LinearInterpolator());
        anim_star_roll_3.setDuration(1000);
        anim_star_roll_3.start();
        anim_star_t3 = ObjectAnimator.ofFloat(im_star3, "translationX", 0, -screen_width / 5);
        anim_star_t3.setInterpolator(new LinearInterpolator());
        anim_star_t3.setDuration(1000);
        anim_star_t3.start();

        // The rocket starts half a screen width to the left and a fifth lower (540 and 216 px on a
        // 1080 px screen) and reaches its laid-out spot in 1000 ms, in a straight line since both
        // axes are linear.
        anim_huojia_x = ObjectAnimator.ofFloat(im_huojian, "translationX", -screen_width / 2, 0);
        anim_huojia_x.setInterpolator(new LinearInterpolator());
        anim_huojia_x.setDuration(1000);
        anim_huojia_x.start();
        anim_huojia_y = ObjectAnimator.ofFloat(im_huojian, "translationY", screen_width / 5, 0);
        anim_huojia_y.setInterpolator(new LinearInterpolator());
        anim_huojia_y.setDuration(1000);
        anim_huojia_y.start();

        // A 1 ms animation from 0 to -20 sets the tilt almost at once, before the label starts
        // moving.
        anim_text_rotate = ObjectAnimator.ofFloat(text_qingli, "rotation", 0, -20);
        anim_text_rotate.setDuration(1);
        anim_text_rotate.start();

        // On a 1080 px screen the label decelerates on x from 540 px left to 180 px right, and on
        // y from 216 px down to 90 px up.
        anim_text_x = ObjectAnimator.ofFloat(text_qingli, "translationX", -screen_width / 2, screen_width / 6);
        anim_text_x.setInterpolator(new DecelerateInterpolator());
        anim_text_x.setDuration(1000);
        anim_text_x.start();
        anim_text_y = ObjectAnimator.ofFloat(text_qingli, "translationY", screen_width / 5, -screen_width / 12);
        anim_text_y.setInterpolator(new DecelerateInterpolator());
        anim_text_y.setDuration(1000);

        anim_text_y.start();
        // The listener is added just after start, yet still gets the end, because a 1000 ms
        // animation finishes on a later frame.
        anim_text_y.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // A 500 ms pause follows the animation. overridePendingTransition must come right
                // after startActivity to apply. finish keeps this screen out of the back stack.
                // Nothing opens once the user has left this screen with back.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(OptimizerActivity.this, ResultActivity.class);
                        intent.putExtra("startint", 1);

                        startActivity(intent);
                        OptimizerActivity.this.overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
                        OptimizerActivity.this.finish();

                    }
                }, 500);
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
    public void onCompelete() {
        // RippleView calls this when the ripple ends; both the background switch and initAnim wait
        // for this callback.
        wel_bg.setBackgroundColor(getResources().getColor(R.color.color_bg_color));
        initAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause(this.getApplication());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume(this.getApplication());
        MobclickAgent.onResume(this);
    }
}
