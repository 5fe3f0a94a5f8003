/*
 * Robolectric tests of AllCleanActivity and its exit prompt, FinalStarActivity. Storage is stubbed
 * at 75% used and memory is set per test through the shadow ActivityManager, so the hub's
 * percentages and size strings can be checked exactly. The tests cover the figures and dial score,
 * the buttons to the optimizer, cooler and prompt, and a junk clean ending in one ResultActivity
 * start. They also cover leaving mid-clean, the fallback when the system reports no total memory,
 * and how each answer of the prompt closes screens.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.pelvodex.staroptimizer.staroptimizer.starlock.FinalStarActivity;
import com.pelvodex.staroptimizer.staroptimizer.util.ReadSystemMemory;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

/** The hub with BlankFragment, and the exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storage() {
        // 4096-byte blocks: 1000 in all, 250 available, so 75% used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    private void memory(long total, long avail) {
        // Every later getMemoryInfo call returns these figures, in bytes.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = avail;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private static void idle(long millis) {
        // In 10 ms steps: a paused Choreographer draws one frame each time the looper idles.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - step)));
        }
    }

    private static String text(AllCleanActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubShowsDeviceFiguresFillsTheDialAndOpensEachScreen() throws Exception {
        // 4000 MiB total with 1000 MiB available: (4000 - 1000) * 100 / 4000 gives 75%.
        memory(4000L << 20, 1000L << 20);
        AllCleanActivity hub = Robolectric.buildActivity(AllCleanActivity.class).setup().get();
        assertSame(hub, AllCleanActivity.instance);
        assertEquals("75%", text(hub, R.id.neicunzhanbi));
        // Storage used over total, from readALl: 750 used blocks of 4096 bytes are 3,072,000, and
        // 1000 blocks are 4,096,000.
        assertEquals(Formatter.formatFileSize(hub, 3072000) + "/" + Formatter.formatFileSize(hub, 4096000),
                text(hub, R.id.text_bi_cunchu));
        assertEquals("75%", text(hub, R.id.textView));
        // The memory string starts with the available figure, 1000 MiB.
        assertTrue(text(hub, R.id.text_bi_neicun).startsWith(Formatter.formatFileSize(hub, 1000L << 20) + "/"));

        // The dial stops once a drawn index passes its 45-50 target; the score then holds.
        View dial = hub.findViewById(R.id.biaopan_qingli);
        Canvas canvas = new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        String score = "";
        // About five seconds of mixed real sleep and looper time, drawing the dial each step so
        // its drawn index can advance; the score read last must lie in 61 to 75.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            idle(50);
            dial.draw(canvas);
            score = text(hub, R.id.textfenshu);
        }
        int shown = Integer.parseInt(score);
        assertTrue(score, shown >= 61 && shown <= 75);

        // Each tile opens its screen; back opens the prompt rather than closing the hub.
        hub.findViewById(R.id.neicunqingli).performClick();
        assertEquals(OptimizerActivity.class.getName(), next(hub));
        hub.findViewById(R.id.cpu_cool).performClick();
        assertEquals(JiangWenActivity.class.getName(), next(hub));
        hub.onBackPressed();
        assertEquals(FinalStarActivity.class.getName(), next(hub));
    }

    @Test
    public void junkCleanEndsInOneResultWithStartint2() {
        memory(4000L << 20, 1000L << 20);
        AllCleanActivity hub = Robolectric.buildActivity(AllCleanActivity.class).setup().get();
        hub.findViewById(R.id.lajiqingli).performClick();
        // Starting the clean hides black_mp at once.
        assertEquals(View.GONE, hub.findViewById(R.id.black_mp).getVisibility());
        // Six seconds let the clean end; exactly one ResultActivity start with startint 2 follows
        // and the hub finishes, and the assertNull shows there is no second start.
        idle(6000);
        Intent result = shadowOf(hub).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("startint", 0));
        assertTrue(hub.isFinishing());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void hubLeftMidCleanStopsItsDialAndGiftShakeAndTellsNoEnd() throws Exception {
        memory(4000L << 20, 1000L << 20);
        ShadowChoreographer.setPaused(true);
        ActivityController<AllCleanActivity> created = Robolectric.buildActivity(AllCleanActivity.class).setup();
        AllCleanActivity hub = created.get();
        TextView score = hub.findViewById(R.id.textfenshu);
        View gift = hub.findViewById(R.id.iv_liwu);
        hub.findViewById(R.id.lajiqingli).performClick();
        // One second into the clean the hub is destroyed; the sleeps give any timer thread time to
        // post, and idling runs what it posted.
        idle(1000);
        created.pause().stop().destroy();
        Thread.sleep(200);
        idle(100);
        String shown = score.getText().toString();
        Thread.sleep(300);
        idle(1150);
        // Score and gift scale are unchanged and five more seconds start nothing, so the dial, the
        // shake and the end callback all stopped with the hub.
        assertEquals(shown, score.getText().toString());
        assertEquals(1f, gift.getScaleX(), 0f);
        idle(5000);
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void memoryIsWorkedOutWhenTheSystemGivesNoTotal() {
        // Read before stubbing, from /proc/meminfo, to predict the fallback figures.
        long total = ReadSystemMemory.getTotalMemory(context);
        // A zero total makes getBaifenBiNeiCun return {0, 1}, so the hub works the percentage out
        // as (total - avail) * 100 / total and shows available over total.
        memory(0, 1L << 20);
        AllCleanActivity hub = Robolectric.buildActivity(AllCleanActivity.class).setup().get();
        assertEquals((total - (1L << 20)) * 100 / total + "%", text(hub, R.id.textView));
        assertEquals(Formatter.formatFileSize(hub, 1L << 20) + "/" + Formatter.formatFileSize(hub, total),
                text(hub, R.id.text_bi_neicun));

        // With 2^60 bytes available, more than the total, the percentage reads 0% and the string
        // shows total first, then available.
        memory(0, 1L << 60);
        hub = Robolectric.buildActivity(AllCleanActivity.class).setup().get();
        assertEquals("0%", text(hub, R.id.textView));
        assertEquals(Formatter.formatFileSize(hub, total) + "/" + Formatter.formatFileSize(hub, 1L << 60),
                text(hub, R.id.text_bi_neicun));
    }

    @Test
    public void exitPromptClosesHubOnYesAndOnlyItselfOnNoOrOutside() {
        AllCleanActivity hub = Robolectric.buildActivity(AllCleanActivity.class).setup().get();
        FinalStarActivity prompt = Robolectric.buildActivity(FinalStarActivity.class).setup().get();
        idle(100);
        LinearLayout admob = prompt.findViewById(R.id.last_jum_admob_linear);
        assertTrue(admob.getChildAt(0) instanceof NativeExpressAdView);
        // The prompt fills its AdMob container with a NativeExpressAdView and keeps last_jum_fl
        // hidden.
        assertEquals(View.GONE, prompt.findViewById(R.id.last_jum_fl).getVisibility());

        // No finishes only the prompt; the hub stays.
        prompt.findViewById(R.id.no_final).performClick();
        assertTrue(prompt.isFinishing());
        assertFalse(hub.isFinishing());

        prompt = Robolectric.buildActivity(FinalStarActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A touch at (0, 0) also finishes only the prompt.
        prompt.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(prompt.isFinishing());
        assertFalse(hub.isFinishing());

        prompt = Robolectric.buildActivity(FinalStarActivity.class).setup().get();
        // Yes finishes the prompt and, through AllCleanActivity.instance, the hub built at the
        // start.
        prompt.findViewById(R.id.yes_final).performClick();
        assertTrue(prompt.isFinishing());
        assertTrue(hub.isFinishing());
    }
}
