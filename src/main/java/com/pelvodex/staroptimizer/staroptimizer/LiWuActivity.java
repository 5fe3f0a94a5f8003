/*
 * Plays a one-shot gift-box reveal on an Android screen and reports the screen's pause and resume
 * to two analytics SDKs. onCreate inflates the layout and calls initViews, which reads screen
 * size, pixel offsets from dimension resources, the views and three halo bitmaps, then calls
 * resetViews to hide and zero them. Only after that can createBoxAnimation run, since every
 * keyframe it builds reads those fields. The returned set drops the box, shakes it and opens the
 * lid with stars and halos. When one halo finishes, a listener cross-fades the interior and
 * startCardFlight walks a curved path; onDestroy cancels only the top-level set.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adjust.sdk.Adjust;
import com.umeng.analytics.MobclickAgent;

public class LiWuActivity extends Activity {

    /**
     * Views looked up in initViews; resetViews hides and zeroes them before the first animation
     * frame.
     */
    private ImageView box_top;
    private ImageView box_bottom;
    private ImageView box_inside;
    private ImageView box_inside_empty;
    private ImageView sunshine;

    /**
     * Holds the most recently created instance; onCreate assigns it on each creation.
     */
    public static LiWuActivity instance = null;

    /**
     * These bitmaps are read only for their heights, which set how far off screen the drop starts
     * and how high the halos rise.
     */
    private Bitmap boxTopBitmap;
    private Bitmap boxBottomBitmap;
    private Bitmap halo1Bitmap;
    private Bitmap halo2Bitmap;
    private Bitmap halo3Bitmap;

    /**
     * Raw default-display size in pixels, taken once in initViews; screenHeight scales the drop,
     * the bounce and the halo rise.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel offsets from dimension resources: boxBottomOffsetY is the bottom half's resting Y
     * shift, boxBottomOffsetX the shake amplitude for both halves, and the two lid values are
     * where the lid slides to when it opens.
     */
    private int boxBottomOffsetY;
    private int boxBottomOffsetX;
    private int boxTopOffsetX;
    private int boxTopOffsetY;

    /**
     * resetViews sets all three to empty sets, and onCreate then replaces primaryAnimSet with the
     * built sequence, which onDestroy cancels.
     */
    private AnimatorSet primaryAnimSet;
    private AnimatorSet secondaryAnimSet;
    private AnimatorSet tertiaryAnimSet;

    private boolean started;
    private Handler handler;

    /**
     * createBoxAnimation and createFadeOutAnimation index stars 0 to 8 and halos 0 to 6 by hand,
     * so these arrays must keep sizes 9 and 7.
     */
    private View[] stars;
    private View[] halos;
    /**
     * Shared between startCardFlight and its update listener; each call to startCardFlight
     * replaces it with a measure of a new path.
     */
    PathMeasure pathMeasure;
    private RelativeLayout ad_rel;
    private ViewGroup container;

    /**
     * Order matters: setContentView must come before any findViewById, and initViews must finish
     * before createBoxAnimation, which reads the screen size, bitmaps and view arrays it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_wu);
        instance = this;
        ad_rel = findViewById(R.id.ad_rel);
        initViews();
        primaryAnimSet = createBoxAnimation();
        primaryAnimSet.start();
    }

    /**
     * The box drops in and shakes, then the lid opens while the stars twinkle and the halos rise.
     */
    private AnimatorSet createBoxAnimation() {
        // Lid drop over 1000ms: alpha climbs from 0.4 to 1 by 60%, Y starts above by half the
        // screen plus the lid height, overshoots 5% of the screen and bounces back before
        // settling. With screenHeight 1920 and a 200px lid, Y goes -1160, +96, -96, then 0, while
        // X stretches to 1.25 at impact.
        ObjectAnimator topBoxDropAnim = ObjectAnimator.ofPropertyValuesHolder(box_top,
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0.0f, 0.4f),
                        Keyframe.ofFloat(0.6f, 1.0f),
                        Keyframe.ofFloat(0.8f, 1.0f),
                        Keyframe.ofFloat(1.0f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                        Keyframe.ofFloat(0.0f, -(float) (screenHeight / 2) - boxTopBitmap.getHeight()),
                        Keyframe.ofFloat(0.6f, (float) (screenHeight * 0.05)),
                        Keyframe.ofFloat(0.8f, -(float) (screenHeight * 0.05)),
                        Keyframe.ofFloat(1.0f, 0f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0.0f, 0.8f),
                        Keyframe.ofFloat(0.6f, 1.25f),
                        Keyframe.ofFloat(0.8f, 0.9f),
                        Keyframe.ofFloat(1.0f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0.0f, 1.05f),
                        Keyframe.ofFloat(0.6f, 0.95f),
                        Keyframe.ofFloat(0.8f, 1.05f),
                        Keyframe.ofFloat(1.0f, 1f)));
        topBoxDropAnim.setDuration(1000);
        // resetViews hid both halves, so they are shown only when the drop starts, already off
        // screen, and never flash at their layout spot.
        topBoxDropAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                box_top.setVisibility(View.VISIBLE);
                box_bottom.setVisibility(View.VISIBLE);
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
        // Same drop as the lid but shifted by boxBottomOffsetY so the bottom rests there instead
        // of at 0. With screenHeight 1920 and offset 40, the keyframes after the start are
        // 96+42=138, -96+42=-54, then 40.
        ObjectAnimator bottomBoxDropAnim = ObjectAnimator.ofPropertyValuesHolder(box_bottom,
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0.0f, 0.4f),
                        Keyframe.ofFloat(0.6f, 1.0f),
                        Keyframe.ofFloat(0.8f, 1.0f),
                        Keyframe.ofFloat(1.0f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                        Keyframe.ofFloat(0.0f, -(float)(screenHeight/2) + boxBottomOffsetY - boxBottomBitmap.getHeight()),
                        Keyframe.ofFloat(0.6f, (float) (screenHeight * 0.05 + boxBottomOffsetY * 1.05)),
                        Keyframe.ofFloat(0.8f, -(float) (screenHeight * 0.05) + (float)(boxBottomOffsetY * 1.05)),
                        Keyframe.ofFloat(1.0f, (float)(boxBottomOffsetY))),
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0.0f, 0.8f),
                        Keyframe.ofFloat(0.6f, 1.25f),
                        Keyframe.ofFloat(0.8f, 0.9f),
                        Keyframe.ofFloat(1.0f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0.0f, 1f),
                        Keyframe.ofFloat(0.6f, 0.95f),
                        Keyframe.ofFloat(0.8f, 1.05f),
                        Keyframe.ofFloat(1.0f, 1f)));
        bottomBoxDropAnim.setDuration(1000);
        // One shake curve used by both halves so they move together: it starts at 0, swings
        // between -boxBottomOffsetX and +boxBottomOffsetX six times and returns to 0 over 800ms.
        PropertyValuesHolder propertyValuesHolderTranslationX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(0.08f, -boxBottomOffsetX),
                Keyframe.ofFloat(0.25f, boxBottomOffsetX),
                Keyframe.ofFloat(0.41f, -boxBottomOffsetX),
                Keyframe.ofFloat(0.57f, boxBottomOffsetX),
                Keyframe.ofFloat(0.74f, -boxBottomOffsetX),
                Keyframe.ofFloat(0.91f, boxBottomOffsetX),
                Keyframe.ofFloat(1.0f, 0));
        ObjectAnimator topBoxTranslationXAnim = ObjectAnimator.ofPropertyValuesHolder(box_top, propertyValuesHolderTranslationX);
        topBoxTranslationXAnim.setDuration(800);
        ObjectAnimator bottomBoxTranslationXAnim = ObjectAnimator.ofPropertyValuesHolder(box_bottom, propertyValuesHolderTranslationX);
        bottomBoxTranslationXAnim.setDuration(800);

        // Opening slide: the lid drifts left by boxTopOffsetX over 800ms while the longer lift and
        // rotation below run.
        ObjectAnimator topBoxTranslationXAnim2 = ObjectAnimator.ofPropertyValuesHolder(box_top,
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0.0f, 0f),
                        Keyframe.ofFloat(1.0f, -boxTopOffsetX)));
        topBoxTranslationXAnim2.setDuration(800);
        topBoxTranslationXAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both loops run to halos.length, which is 7, so this pass covers stars 0 to 6 and
                // all seven halos.
                for (int i = 0; i < halos.length; i++) {
                    stars[i].setVisibility(View.VISIBLE);
                    stars[i].setAlpha(1f);
                }
                for (int i = 0; i < halos.length; i++) {
                    halos[i].setVisibility(View.VISIBLE);
                    halos[i].setAlpha(1f);
                }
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

        // Lifts the lid by boxTopOffsetY over 1000ms; its start listener swaps in the lit interior
        // and the sunshine.
        ObjectAnimator topBoxTranslationYAnim = ObjectAnimator.ofPropertyValuesHolder(box_top,
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                        Keyframe.ofFloat(0.0f, 0f),
                        Keyframe.ofFloat(1.0f, boxTopOffsetY)));
        topBoxTranslationYAnim.setDuration(1000);
        topBoxTranslationYAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                sunshine.setVisibility(View.VISIBLE);
                box_inside.setVisibility(View.VISIBLE);
                box_inside_empty.setVisibility(View.INVISIBLE);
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
        });//视觉上改变水晶盒
        // Tilts the lid to -35 degrees in step with the lift, which together give the open-lid
        // pose.
        ObjectAnimator topBoxRotationAnim = ObjectAnimator.ofPropertyValuesHolder(box_top,
                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(1.0f, -35f)));
        topBoxRotationAnim.setDuration(1000);
        // Sunshine fades from 0 to 1 over the same 1000ms as the lid opening.
        ObjectAnimator sunshineAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(sunshine,
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(1.0f, 1.0f)));
        sunshineAlphaAnim.setDuration(1000);


        // Each star gets a fade-in delayed by i%3*200ms, so stars 0, 3 and 6 start at 0ms, stars
        // 1, 4 and 7 at 200ms, and stars 2, 5 and 8 at 400ms. Since the fade-out repeats without
        // end, these star sets never finish, and neither does the opening group they join.
        AnimatorSet[] starAnimatorList = new AnimatorSet[stars.length];
        for (int i = 0; i < stars.length; i++) {
            stars[i].setVisibility(View.VISIBLE);
            ObjectAnimator starAlphaStart = ObjectAnimator.ofFloat(stars[i], View.ALPHA, 0f, 1f);
            starAlphaStart.setStartDelay(i%3 * 200);
            starAlphaStart.setDuration(600);
            // The star fades in once, then fades out again and again.
            ObjectAnimator starAlphaEnd = ObjectAnimator.ofFloat(stars[i], View.ALPHA, 1f, 0f);
            starAlphaEnd.setDuration(600);
            starAlphaEnd.setRepeatCount(ValueAnimator.INFINITE);
            starAnimatorList[i] = new AnimatorSet();
            starAnimatorList[i].play(starAlphaStart).before(starAlphaEnd);
        }
        // Halos rise by half the screen plus half the halo1 height; integer division applies, so
        // 1920 and 101 give -960-50 = -1010.
        PropertyValuesHolder halo_ty = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(1.0f, -screenHeight/2 - halo1Bitmap.getHeight()/2));
        // Drift right by the trigger_ad_content_margin dimension while rising; the first two halos
        // share this holder.
        PropertyValuesHolder halo_tx = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(1.0f, getResources().getDimensionPixelOffset(R.dimen.trigger_ad_content_margin)));
        ObjectAnimator halo_anim1 = ObjectAnimator.ofPropertyValuesHolder(halos[0], halo_ty, halo_tx);
        halo_anim1.setDuration(2000);
        // A repeat count of 1 plays the rise twice, so halo_anim1 runs 4000ms in all.
        halo_anim1.setRepeatCount(1);
        ObjectAnimator halo_anim2 = ObjectAnimator.ofPropertyValuesHolder(halos[1], halo_tx, halo_ty);
        halo_anim2.setStartDelay(500);
        halo_anim2.setDuration(2500);
        halo_anim2.setRepeatCount(1);

        // Reassigning the variable does not alter halo_anim1 and halo_anim2, which already hold
        // the earlier holder; halos 3 to 5 use this one, sized by halo2.
        halo_ty = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(1.0f, -screenHeight/2 - halo2Bitmap.getHeight()/2));
        // Sways left by trigger_box_halo1_translationx at the midpoint and returns to 0.
        PropertyValuesHolder halo_tx_w = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(0.5f, -getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx)),
                Keyframe.ofFloat(1.0f, 0));
        // This halo's end drives the interior swap: 200ms delay plus two 1800ms runs, so it ends
        // 3800ms after the opening group starts, about 5600ms after the drop begins.
        ObjectAnimator halo_anim3 = ObjectAnimator.ofPropertyValuesHolder(halos[2], halo_ty, halo_tx_w);
        halo_anim3.setStartDelay(200);
        halo_anim3.setDuration(1800);
        halo_anim3.setRepeatCount(1);
        ObjectAnimator halo_anim4 = ObjectAnimator.ofPropertyValuesHolder(halos[3], halo_ty, halo_tx_w);
        halo_anim4.setStartDelay(500);
        halo_anim4.setDuration(2500);
        halo_anim4.setRepeatCount(1);
        // Starts at half of trigger_box_halo5_translationx (integer division), passes
        // trigger_box_halo1_translationx at the midpoint and ends at the full halo5 offset.
        ObjectAnimator halo_anim5 = ObjectAnimator.ofPropertyValuesHolder(halos[4], halo_ty,
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0.0f, getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo5_translationx)/2),
                        Keyframe.ofFloat(0.5f, getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx)),
                        Keyframe.ofFloat(1.0f, getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo5_translationx))));
        halo_anim5.setStartDelay(1000);
        halo_anim5.setDuration(2500);
        halo_anim5.setRepeatCount(1);
        // The last two halos rise by an amount sized by halo3.
        halo_ty = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(1.0f, -screenHeight/2 - halo3Bitmap.getHeight()/2));
        // Starts at the halo6 offset, swings left by the halo1 offset at the midpoint, then
        // returns to 0; halo 7 below ends back at the halo6 offset instead.
        ObjectAnimator halo_anim6 = ObjectAnimator.ofPropertyValuesHolder(halos[5], halo_ty,
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0.0f, getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo6_translationx)),
                        Keyframe.ofFloat(0.5f, -getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx)),
                        Keyframe.ofFloat(1.0f, 0)));
        halo_anim6.setStartDelay(100);
        halo_anim6.setDuration(2500);
        halo_anim6.setRepeatCount(1);
        ObjectAnimator halo_anim7 = ObjectAnimator.ofPropertyValuesHolder(halos[6], halo_ty,
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0.0f, getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo6_translationx)),
                        Keyframe.ofFloat(0.5f, -getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo1_translationx)),
                        Keyframe.ofFloat(1.0f, getResources().getDimensionPixelOffset(R.dimen.trigger_box_halo6_translationx))));
        halo_anim7.setStartDelay(300);
        halo_anim7.setDuration(2500);
        halo_anim7.setRepeatCount(1);
        halo_anim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Fires once, after both runs and the start delay, and cross-fades sunshine and the
            // lit interior from 1 to 0 against the empty interior from 0 to 1, all over 1000ms
            // with linear timing.
            @Override
            public void onAnimationEnd(Animator animation) {
                box_inside_empty.setVisibility(View.VISIBLE);
                ObjectAnimator sunshin_alpha = ObjectAnimator.ofFloat(sunshine, "alpha", 1f, 0f);
                sunshin_alpha.setDuration(1000);
                sunshin_alpha.setInterpolator(new LinearInterpolator());
                ObjectAnimator box_inside_alpah = ObjectAnimator.ofFloat(box_inside, "alpha", 1f, 0f);
                box_inside_alpah.setDuration(1000);
                box_inside_alpah.setInterpolator(new LinearInterpolator());
                ObjectAnimator box_inside_empty_alpha = ObjectAnimator.ofFloat(box_inside_empty, "alpha", 0f, 1f);
                box_inside_empty_alpha.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Runs as the empty-interior fade starts, so the card flight overlaps the
                        // cross-fade.
                        startCardFlight();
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
                box_inside_empty_alpha.setDuration(1000);
                box_inside_empty_alpha.setInterpolator(new LinearInterpolator());
                // This set is started on its own, apart from primaryAnimSet, so the cancel in
                // onDestroy does not reach it.
                AnimatorSet a = new AnimatorSet();
                a.play(sunshin_alpha).with(box_inside_alpah).with(box_inside_empty_alpha);
                a.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Timeline: both halves drop for 1000ms, then shake for 800ms, then at 1800ms the lid
        // opening, sunshine, all nine stars and all seven halos start together.
        AnimatorSet s = new AnimatorSet();
        // Ties the shake to the end of the drop.
        s.play(topBoxDropAnim).with(bottomBoxDropAnim).before(topBoxTranslationXAnim);
        s.play(topBoxTranslationXAnim).with(bottomBoxTranslationXAnim);
        // The after() call anchors this whole group to the end of the bottom half's shake.
        s.play(topBoxTranslationXAnim2).with(topBoxTranslationYAnim).with(topBoxRotationAnim).with(sunshineAlphaAnim)
                .with(starAnimatorList[0]).with(starAnimatorList[1]).with(starAnimatorList[2])
                .with(starAnimatorList[3]).with(starAnimatorList[4]).with(starAnimatorList[5])
                .with(starAnimatorList[6]).with(starAnimatorList[7]).with(starAnimatorList[8])
                .with(halo_anim1).with(halo_anim2).with(halo_anim3).with(halo_anim4).with(halo_anim5)
                .with(halo_anim6).with(halo_anim7)
                .after(bottomBoxTranslationXAnim);

        return s;
    }

    /**
     * Replaces the three sets with empty ones and puts views back to their layout pose so the drop
     * starts from known values; sunshine and box_inside_empty are left as the layout set them.
     */
    private void resetViews() {
        primaryAnimSet = new AnimatorSet();
        secondaryAnimSet = new AnimatorSet();
        tertiaryAnimSet = new AnimatorSet();

        box_top.setVisibility(View.INVISIBLE);
        box_top.setTranslationX(0f);
        box_top.setTranslationY(0f);
        box_top.setRotation(0f);
        box_bottom.setVisibility(View.INVISIBLE);
        box_inside.setVisibility(View.INVISIBLE);

        for (View star : stars) {
            star.setVisibility(View.INVISIBLE);
            star.setAlpha(1f);
        }

        for (View halo : halos) {
            halo.setVisibility(View.INVISIBLE);
            halo.setTranslationX(0f);
            halo.setTranslationY(0f);
            halo.setAlpha(1f);
        }
    }

    /**
     * Reads dimensions and sizes before building any animation; the casts require each mipmap
     * resource to load as a BitmapDrawable, or a ClassCastException is thrown.
     */
    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        boxBottomOffsetY = getResources().getDimensionPixelOffset(R.dimen.trigger_box_bottom_translationyy);
        boxBottomOffsetX = getResources().getDimensionPixelOffset(R.dimen.trigger_box_bottom_translationx);
        boxTopOffsetX = getResources().getDimensionPixelOffset(R.dimen.trigger_box_top_translationx);
        boxTopOffsetY = getResources().getDimensionPixelOffset(R.dimen.trigger_box_top_translationy);
        box_top = findViewById(R.id.box_top);
        box_bottom = findViewById(R.id.box_bottom);
        box_inside = findViewById(R.id.box_inside);
        box_inside_empty = findViewById(R.id.box_inside_empty);
        sunshine = findViewById(R.id.sunshine);

        boxTopBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.box_top)).getBitmap();
        boxBottomBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.box_bottom)).getBitmap();
        halo1Bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.halo1)).getBitmap();
        halo2Bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.halo2)).getBitmap();
        halo3Bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.halo3)).getBitmap();

        // Nine stars, star1 to star9, in index order 0 to 8.
        stars = new View[9];
        stars[0] = findViewById(R.id.star1);
        stars[1] = findViewById(R.id.star2);
        stars[2] = findViewById(R.id.star3);
        stars[3] = findViewById(R.id.star4);
        stars[4] = findViewById(R.id.star5);
        stars[5] = findViewById(R.id.star6);
        stars[6] = findViewById(R.id.star7);
        stars[7] = findViewById(R.id.star8);
        stars[8] = findViewById(R.id.star9);

        // Seven halos, halo1 to halo7; halo_anim1 to halo_anim7 target them in the same order.
        halos = new View[7];
        halos[0] = findViewById(R.id.halo1);
        halos[1] = findViewById(R.id.halo2);
        halos[2] = findViewById(R.id.halo3);
        halos[3] = findViewById(R.id.halo4);
        halos[4] = findViewById(R.id.halo5);
        halos[5] = findViewById(R.id.halo6);
        halos[6] = findViewById(R.id.halo7);
        // Runs last because it loops over the stars and halos arrays filled just above.
        resetViews();
    }

    /*
        * 闪烁结束动画，让光点和光晕的alpha值同时从1到0
        * 1s完成
        */
    private AnimatorSet createFadeOutAnimation() {
        int index;

        AnimatorSet[] starAnimatorList = new AnimatorSet[stars.length];
        for (index = 0; index < stars.length; index++) {
            ObjectAnimator starAlphaEnd = ObjectAnimator.ofFloat(stars[index], View.ALPHA, 1f, 0f);
            starAlphaEnd.setDuration(1000);
            starAnimatorList[index] = new AnimatorSet();
            starAnimatorList[index].play(starAlphaEnd);
        }

        AnimatorSet[] haloAnimatorList = new AnimatorSet[halos.length];
        for (index = 0; index < halos.length; index++) {
            ObjectAnimator starAlphaEnd = ObjectAnimator.ofFloat(halos[index], View.ALPHA, 1f, 0f);
            starAlphaEnd.setDuration(1000);
            haloAnimatorList[index] = new AnimatorSet();
            haloAnimatorList[index].play(starAlphaEnd);
        }
        AnimatorSet s = new AnimatorSet();
        s
                .play(starAnimatorList[0]).with(starAnimatorList[1]).with(starAnimatorList[2])
                .with(starAnimatorList[3]).with(starAnimatorList[4]).with(starAnimatorList[5])
                .with(starAnimatorList[6]).with(starAnimatorList[7]).with(starAnimatorList[8])
                .with(haloAnimatorList[0]).with(haloAnimatorList[1]).with(haloAnimatorList[2])
                .with(haloAnimatorList[3]).with(haloAnimatorList[4]).with(haloAnimatorList[5])
                .with(haloAnimatorList[6]);
        return s;
    }

    /**
     * Builds a closed loop: from the origin to (cardTransX, -cardTransY) with control
     * (cardTransX/2, -cardTransY/4), then back via control (cardTransX/4, -cardTransY/2). With 200
     * and 400 the curve goes out through control (100,-100) to (200,-400) and back through
     * (50,-200). The quadTo arguments use integer division.
     */
    private void startCardFlight() {
        AnimatorSet set = new AnimatorSet();
        Path cardPath = new Path();
        cardPath.moveTo(0, 0);
        int cardTransX = getResources().getDimensionPixelOffset(R.dimen.trigger_ad_card_transx);
        int cardTransY = getResources().getDimensionPixelOffset(R.dimen.trigger_ad_card_transy);
        cardPath.quadTo(cardTransX / 2, -cardTransY / 4, cardTransX, -cardTransY);
        cardPath.quadTo(cardTransX / 4, -cardTransY / 2, 0, 0);
        // forceClosed is false, so the length measured is that of the two curves as drawn, and
        // they form one contour.
        pathMeasure = new PathMeasure(cardPath, false);
        // Animates the distance along the path from 0 to its full length over 1000ms with the
        // default interpolator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();// 当前点的实际长度
                float sum = pathMeasure.getLength();// 得到Path的长度
                float fraction = value / sum;// 计算当前的百分比
                // getPosTan writes x and y into coords; the tangent is not asked for.
                float[] coords = new float[2];
                pathMeasure.getPosTan(value, coords, null);// 当fraction =
                // 0时，点为Path的起点，随着fraction的增大
                // ，会慢慢趋近于终点
            }
        });
        set.play(valueAnimator);
        set.start();
    }

    /**
     * Closes the screen and swaps in the custom enter and exit transitions, which must be set
     * right after finish to take effect.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_t2b);
    }

    /**
     * Cancelling also stops the nested star and halo animators that the set started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The star fades repeat forever, so the set is cancelled with the screen.
        primaryAnimSet.cancel();
    }

    /**
     * Reports the pause to the Adjust and MobclickAgent SDKs so each tracks the session; onResume
     * mirrors these calls.
     */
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
