/*
 * Runs the app's helpers and custom views under Robolectric and checks what each leaves behind: a
 * view's alpha, the map handed to the Mobvista preload, the views filled from a Facebook native
 * ad, and the callbacks and private fields of the dial, circle and rising-number views. Animations
 * posted to the main looper are advanced with idle. The dial and circle tests sleep in real time
 * instead, and they read private fields through ReflectionHelpers.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.BiaoPanView;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.CicleRollView;
import com.pelvodex.staroptimizer.staroptimizer.ui.view.RiseNumberTextView;
import com.pelvodex.staroptimizer.staroptimizer.util.AnimUtil;
import com.pelvodex.staroptimizer.staroptimizer.util.ShowVista;
import com.pelvodex.staroptimizer.staroptimizer.util.StarFbUtil;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The library calls and the custom views. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward and runs everything that falls due, so animation
     * frames fire without waiting in real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void setAlphaFadesTheView() {
        View view = new View(context);
        // Idling 600 ms lets the fade run to its end value, so the alpha can be compared to 0.25
        // within 0.001.
        AnimUtil.setAlpha(view, 1f, 0.25f, 500, 0, new LinearInterpolator());
        idle(600);
        assertEquals(0.25f, view.getAlpha(), 0.001f);
    }

    @Test
    public void showVistaNativePreloadsThreeAdsOfTheUnit() {
        ShowVista.showVistaNative(context, "unit-9");
        // The shared SDK object keeps only the map from the last preload call, so this reads back
        // exactly what showVistaNative sent.
        Map<String, Object> preload = ReflectionHelpers.getField(MobVistaSDKFactory.getMobVistaSDK(), "lastPreload");
        assertEquals(0, preload.get("layout_type"));
        assertEquals("unit-9", preload.get("unit_id"));
        assertEquals(3, preload.get("ad_num"));
        assertEquals(true, preload.get("isPreloadImg"));
        // native_info holds the template string; only the presence of "2" in it is checked.
        assertTrue(((String) preload.get("native_info")).contains("2"));
    }

    @Test
    public void loadLayoutMainRendersTheAdInPlaceOfTheOldContent() {
        LinearLayout container = new LinearLayout(context);
        container.addView(new TextView(context));
        // Only the three text getters are overridden, so getAdIcon still returns null and
        // loadLayoutMain must cope with a missing icon.
        NativeAd ad = new NativeAd(context, "id") {
            @Override
            public String getAdTitle() {
                return "Title";
            }

            @Override
            public String getAdBody() {
                return "Body";
            }

            @Override
            public String getAdCallToAction() {
                return "Install now";
            }
        };
        StarFbUtil.loadLayoutMain(container, ad);
        // The TextView added first is gone: the ad layout replaces the container's children
        // instead of being added beside them.
        assertEquals(1, container.getChildCount());
        assertEquals("Title", ((TextView) container.findViewById(R.id.star_title)).getText().toString());
        assertEquals("Body", ((TextView) container.findViewById(R.id.star_body)).getText().toString());
        assertEquals("Install now", ((TextView) container.findViewById(R.id.star_install)).getText().toString());
        LinearLayout choices = container.findViewById(R.id.star_container);
        // The AdChoices view must be the last child of star_container.
        assertTrue(choices.getChildAt(choices.getChildCount() - 1) instanceof AdChoicesView);
        // Each of these five views must answer clicks.
        for (int id : new int[]{R.id.star_title, R.id.star_install, R.id.star_body, R.id.star_icon, R.id.star_pic}) {
            assertTrue(container.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void dialReportsPercentagesAndEndsOncePastItsIndexWhileDrawing() throws Exception {
        final List<Integer> reported = new CopyOnWriteArrayList<>();
        final AtomicInteger ends = new AtomicInteger();
        BiaoPanView dial = new BiaoPanView(context);
        dial.setOnBiaoPanListener(new BiaoPanView.BiaoPanListener() {
            @Override
            public void onBiaoPanEnd() {
                ends.incrementAndGet();
            }

            @Override
            public void setCurrentNum(int index) {
                reported.add(index);
            }
        });
        dial.setIndex(3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        Thread.sleep(600);
        // Even after 600 ms of real time, nothing ends before the view is drawn; two draws then
        // give exactly one onBiaoPanEnd.
        assertEquals(0, ends.get());
        dial.draw(canvas);
        dial.draw(canvas);
        assertEquals(1, ends.get());
        // With index 3, the first four reports are -1, 0, 1 and 2; later reports are not checked.
        assertEquals(List.of(-1, 0, 1, 2), reported.subList(0, 4));
        int count = reported.size();
        Thread.sleep(200);
        // At most one more report may arrive in the next 200 ms, which shows the dial has stopped
        // stepping after its end.
        assertTrue(reported.size() <= count + 1);
    }

    @Test
    public void circleArcGrowsTo363() throws Exception {
        CicleRollView circle = new CicleRollView(context);
        circle.setStart();
        // Polls the private isRoolTure flag every 50 ms, for at most 5 s, until it turns false.
        for (int i = 0; i < 100 && (boolean) ReflectionHelpers.getField(circle, "isRoolTure"); i++) {
            Thread.sleep(50);
        }
        // The arc must settle at 363, not at 360.
        assertEquals(363, (int) ReflectionHelpers.getField(circle, "percentage_cicle"));
    }

    @Test
    public void riseNumberCountsUpToIntOrFloatThenCallsEndListener() {
        final AtomicInteger ends = new AtomicInteger();
        RiseNumberTextView rise = new RiseNumberTextView(context);
        rise.setOnEndListener(new RiseNumberTextView.EndListener() {
            @Override
            public void onEndFinish() {
                ends.incrementAndGet();
            }
        });
        rise.withNumber(8);
        rise.setDuration(300);
        rise.start();
        idle(400);
        // An int target is shown as a plain integer.
        assertEquals("8", rise.getText().toString());
        assertEquals(1, ends.get());

        rise.withNumber(2.5f);
        rise.start();
        idle(400);
        // A float target is shown with two decimals, so 2.5 becomes "2.50".
        assertEquals("2.50", rise.getText().toString());
        // The end listener fires once per run, so there are two calls in total.
        assertEquals(2, ends.get());
    }
}
