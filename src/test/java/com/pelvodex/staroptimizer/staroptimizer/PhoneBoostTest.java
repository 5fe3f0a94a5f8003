/*
 * Drives OptimizerActivity and ResultActivity under Robolectric on a main looper whose clock the
 * test moves by hand. OptimizerActivity is checked for its background and text after one second.
 * After three seconds it must have started ResultActivity with startint 1, unless back was pressed
 * during the animation, in which case it starts nothing. ResultActivity's words depend on startint
 * and on LoadTime.boostTime and LoadTime.resultTime. The tests set those to now or to 36 s back,
 * to choose between a freed-memory figure and an already-done message.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The phone boost and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBoostTest {

    private static void idle(long millis) {
        // In 10 ms steps: a paused Choreographer draws one frame each time the looper idles.
        for (long step = 0; step < millis; step += 10) {
            // Math.min shortens the last step so the total equals millis exactly; for example, 25
            // ms runs as 10, 10 and 5.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - step)));
        }
    }

    /**
     * Takes the activity through create, start and resume, with the given startint as an intent
     * extra.
     */
    private static ResultActivity result(int startint) {
        Intent intent = new Intent().putExtra("startint", startint);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostRipplesThenOpensResultWithStartint1() {
        OptimizerActivity activity = Robolectric.buildActivity(OptimizerActivity.class).setup().get();
        idle(1000);
        View background = activity.findViewById(R.id.wel_bg);
        assertEquals(activity.getResources().getColor(R.color.color_bg_color),
                ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.optimzier_text).getVisibility());

        // Three seconds after creation, the activity has started ResultActivity with startint 1
        // and finished itself.
        idle(2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("startint", 0));
        assertTrue(activity.isFinishing());

        // Frames follow the clock from here: back comes while the stars and rocket fly.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(OptimizerActivity.class).setup().get();
        idle(1000);
        // Back pressed one second in means no activity is started at all, even two seconds later.
        activity.onBackPressed();
        idle(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultShowsFreedMemoryAndBackOpensHub() {
        // A last boost 36 s ago is old enough for a fresh figure, so a freed amount is shown.
        LoadTime.boostTime = System.currentTimeMillis() - 36000;
        ResultActivity activity = result(1);
        idle(1000);
        assertEquals("Phone Boost", text(activity, R.id.result_word));
        // The figure must lie between 100 and 149, with an optional two-decimal part. The text
        // itself is the assertion message, so a failure shows it.
        assertTrue(text(activity, R.id.fenshu), text(activity, R.id.fenshu).matches("1[0-4]\\d(\\.\\d\\d)?"));
        assertEquals("M Freed", text(activity, R.id.result_zimu));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_crown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_fl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.star_cloud_fl).getVisibility());

        // The back icon and the system back both lead to AllCleanActivity and finish the page.
        activity.findViewById(R.id.ic_back).performClick();
        assertEquals(AllCleanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ResultActivity again = result(1);
        again.onBackPressed();
        assertEquals(AllCleanActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // The gift shakes every 2 s while the page lives, and no more once it is gone.
        ShadowChoreographer.setPaused(true);
        ActivityController<ResultActivity> page = Robolectric.buildActivity(ResultActivity.class).setup();
        View gift = page.get().findViewById(R.id.result_liwu);
        idle(600);
        page.pause().stop().destroy();
        idle(1650);
        // 600 plus 1650 ms is 2250 ms, so a scale of 1 shows that the shake due at 2 s did not run
        // after destroy.
        assertEquals(1f, gift.getScaleX(), 0f);
    }

    @Test
    public void resultWordsFollowStartintAndTheirOwn36sWindows() {
        // A boostTime of now makes a second boost too soon, so the done message replaces the
        // figure and the unit is hidden.
        LoadTime.boostTime = System.currentTimeMillis();
        ResultActivity boost = result(1);
        assertEquals("The boost operation has been performed.", text(boost, R.id.fenshu));
        assertEquals(View.GONE, boost.findViewById(R.id.result_zimu).getVisibility());

        // Clean has its own clock in resultTime: 36 s back allows a figure from 150 to 199 with
        // the unit "M".
        LoadTime.resultTime = System.currentTimeMillis() - 36000;
        ResultActivity clean = result(2);
        assertEquals("Junk Clean", text(clean, R.id.result_word));
        assertTrue(text(clean, R.id.fenshu).matches("1[5-9]\\d"));
        assertEquals("M", text(clean, R.id.result_zimu));
        // The first clean result resets resultTime, so a second one right after it shows the done
        // message.
        ResultActivity cleanAgain = result(2);
        assertEquals("The clean operation has been performed.", text(cleanAgain, R.id.fenshu));

        // Any other startint, here 0, gives the generic title and hides result_fuhao.
        ResultActivity other = result(0);
        assertEquals("Optimizer Complete", text(other, R.id.result_word));
        assertEquals(View.GONE, other.findViewById(R.id.result_fuhao).getVisibility());
    }
}
