/*
 * Robolectric tests of JiangWenActivity, the cooler, and of LiWuActivity, the gift box, with the
 * MobVista offer wall it opens. Storage is stubbed for every test. With the Choreographer paused,
 * animation time passes only through idle, so counts, visibility and scale are read at known
 * points. The tests cover the cooler's two entry paths set through LoadTime.enterTime, its back
 * gate, the box's timed reveal and hand-off to the wall, and that repeating shakes and twinkles
 * stop with their screen.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** The CPU cooler, the gift box and the offer wall. */
@RunWith(RobolectricTestRunner.class)
public class CoolerGiftTest {

    @Before
    public void setUp() {
        // Registers 1000 blocks, 250 free and 250 available for the data directory, so screens
        // that read storage get fixed figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    private static void idle(long millis) {
        // In 10 ms steps: a paused Choreographer draws one frame each time the looper idles.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - step)));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JiangWenActivity shown(ActivityController<JiangWenActivity> created) throws Exception {
        // The 2 s timer runs on its own thread in real time: on a device it comes before the 3 s
        // message, which the looper here reaches as soon as the screen is shown.
        Thread.sleep(2300);
        // Drives the rest of the lifecycle by hand, since create alone leaves the screen not yet
        // shown.
        return created.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void coolerCountsUpShowsAdAreaAtThreeSecondsAndBackOpensHub() throws Exception {
        // An entry 36 s in the past gives the cooler's numeric drop; coolerWindowAndBackGate uses
        // the current time and gets the already-cooled text instead.
        LoadTime.enterTime = System.currentTimeMillis() - 36000;
        ShadowChoreographer.setPaused(true);
        ActivityController<JiangWenActivity> created = Robolectric.buildActivity(JiangWenActivity.class).create();
        JiangWenActivity cooler = shown(created);
        int drop = Integer.parseInt(text(cooler, R.id.show_result_fenshu));
        // Only the range 5 to 10 is fixed by the test.
        assertTrue(drop >= 5 && drop <= 10);

        // After 2.6 s the counted-up figure lies between 3 and 8, and the clear-finish image is
        // shown.
        idle(2600);
        int risen = Integer.parseInt(text(cooler, R.id.tv_show_num));
        assertTrue(risen >= 3 && risen <= 8);
        assertEquals(View.VISIBLE, cooler.findViewById(R.id.img_clearfinish).getVisibility());

        // Half a second more passes the three-second mark, when the ad area becomes visible.
        idle(500);
        assertEquals(View.VISIBLE, cooler.findViewById(R.id.fb_ad).getVisibility());
        cooler.findViewById(R.id.show_result_liwu).performClick();
        assertEquals(LiWuActivity.class.getName(),
                shadowOf(cooler).getNextStartedActivity().getComponent().getClassName());
        cooler.findViewById(R.id.show_result_back).performClick();
        assertEquals(AllCleanActivity.class.getName(),
                shadowOf(cooler).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cooler.isFinishing());

        // The gift shake of every 2 s ends with the screen.
        created.pause().stop().destroy();
        // Idling 1150 ms after destroy and still finding scale 1 shows that no shake ran on.
        idle(1150);
        assertEquals(1f, cooler.findViewById(R.id.show_result_liwu).getScaleX(), 0f);
    }

    @Test
    public void coolerWindowAndBackGate() throws Exception {
        LoadTime.enterTime = System.currentTimeMillis();
        ActivityController<JiangWenActivity> created = Robolectric.buildActivity(JiangWenActivity.class).create();
        JiangWenActivity cooler = created.get();
        // Entered at the current time, the cooler shows the already-cooled text straight from
        // create and hides the zimu view.
        assertEquals("The cooling operation has been performed.", text(cooler, R.id.show_result_fenshu));
        assertEquals(View.GONE, cooler.findViewById(R.id.show_result_zimu).getVisibility());

        // Before the screen is shown, back does nothing: no start and no finish.
        cooler.onBackPressed();
        assertNull(shadowOf(cooler).getNextStartedActivity());
        assertFalse(cooler.isFinishing());
        shown(created);
        cooler.onBackPressed();
        assertEquals(AllCleanActivity.class.getName(),
                shadowOf(cooler).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftBoxThenOfferWallFromHubAndResult() throws Exception {
        ShadowChoreographer.setPaused(true);
        AllCleanActivity hub = Robolectric.buildActivity(AllCleanActivity.class).setup().get();
        hub.findViewById(R.id.iv_liwu).performClick();
        Intent gift = shadowOf(hub).getNextStartedActivity();
        assertEquals(LiWuActivity.class.getName(), gift.getComponent().getClassName());
        LiWuActivity box = Robolectric.buildActivity(LiWuActivity.class, gift).setup().get();
        // Two seconds in, the box lid, the sunshine and the first star are showing.
        idle(2000);
        assertEquals(View.VISIBLE, box.findViewById(R.id.box_top).getVisibility());
        assertEquals(View.VISIBLE, box.findViewById(R.id.sunshine).getVisibility());
        assertTrue(box.findViewById(R.id.star1).getAlpha() > 0f);

        // Three more seconds finish the box and start the MobVista wall activity with its unit id.
        idle(3000);
        assertTrue(box.isFinishing());
        Intent wall = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.mobvista.msdk.shell.MVActivity", wall.getComponent().getClassName());
        assertEquals("ade5ec1d3f0e75a5", wall.getStringExtra("unit_id"));
        // Building the wall makes it preload, and the request may be recorded later, so the loop
        // polls lastPreload every 50 ms, up to 40 times.
        Robolectric.buildActivity(Class.forName(wall.getComponent().getClassName()).asSubclass(Activity.class), wall).setup();
        Map<String, Object> preload = null;
        for (int i = 0; i < 40 && preload == null; i++) {
            Thread.sleep(50);
            preload = ReflectionHelpers.getField(MobVistaSDKFactory.getMobVistaSDK(), "lastPreload");
        }
        assertEquals(3, preload.get("layout_type"));
        assertEquals("ade5ec1d3f0e75a5", preload.get("unit_id"));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // The result screen's gift button reaches the same box and, five seconds on, the wall.
        result.findViewById(R.id.result_liwu).performClick();
        box = Robolectric.buildActivity(LiWuActivity.class).setup().get();
        idle(5000);
        assertTrue(box.isFinishing());
        wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other starts may be queued ahead of the wall, so the queue is drained until an
        // MVActivity appears.
        while (wall != null && !wall.getComponent().getClassName().endsWith("MVActivity")) {
            wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.mobvista.msdk.shell.MVActivity", wall.getComponent().getClassName());

        // Back closes the box, and its stars, which twinkle without end, stop with it.
        ActivityController<LiWuActivity> boxShown = Robolectric.buildActivity(LiWuActivity.class).setup();
        idle(2500);
        boxShown.get().onBackPressed();
        assertTrue(boxShown.get().isFinishing());
        View star = boxShown.get().findViewById(R.id.star1);
        boxShown.pause().stop().destroy();
        // The alpha read after destroy must stay the same over 300 ms of frames.
        float alpha = star.getAlpha();
        idle(300);
        assertEquals(alpha, star.getAlpha(), 0f);
    }
}
