/*
 * Wraps the MobVista SDK singleton for two ad formats: native ads preloaded for a unit the caller
 * passes, and an offer wall whose unit id is kept only in encrypted form. wallSet, wallLoadHandler
 * and openWall each decrypt that id with KEY on every call. wallSet preloads the wall,
 * wallLoadHandler loads it through an MvWallHandler coloured green, and openWall launches the
 * SDK's wall activity. Exceptions from decryption or the SDK are caught and logged, so a failure
 * only skips the ad.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.MvWallHandler;
import com.pelvodex.staroptimizer.staroptimizer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Show vista.
 */
public class ShowVista {
    private static final String KEY = "YOUR_DES_KEY";
    // Encrypted offer wall unit id
    private static final String ADWALL = "ade5ec1d3f0e75a5";

    /**
     * Show vista native.
     *
     * @param context    the context
     * @param nativeUnit the native unit
     */
    public static void showVistaNative(Context context, String nativeUnit) {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        // These keys are SDK preload options. This request asks for 3 ads on nativeUnit, with
        // their images preloaded.
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", nativeUnit);
        preloadMap.put("ad_num", 3);
        preloadMap.put("isPreloadImg", true);
        List<MvNativeHandler.Template> list = new ArrayList<>();
        // The template list is serialized by getTemplateString into the "native_info" string sent
        // with the preload.
        MvNativeHandler.Template template = new MvNativeHandler.Template(2, 3);
        list.add(template);
        String templateString = MvNativeHandler.getTemplateString(list);
        preloadMap.put("native_info", templateString);
        sdk.preload(preloadMap);
    }

    /**
     * Wall set.
     */
    public static void wallSet() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        // Uses layout_type 3 where showVistaNative uses 0.
        preloadMap.put("layout_type", 3);
        try {
            JiaMi des = new JiaMi(KEY);
            // Decryption runs inside the try, so a bad key or ciphertext skips the preload
            // entirely instead of passing an unusable unit id.
            String AdWall = des.decrypt(ADWALL);
            preloadMap.put("unit_id", AdWall);
            sdk.preload(preloadMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wall load handler.
     *
     * @param context the context
     */
    public static void wallLoadHandler(Context context) {
        // container stays null, so MvWallHandler is constructed without a host layout.
        RelativeLayout container = null;
        try {
            JiaMi des = new JiaMi(KEY);
            String AdWall = des.decrypt(ADWALL);
            Map<String, Object> properties = MvWallHandler.getWallProperties(AdWall);
            // These are color resource ids, not resolved color values.
            properties.put("wall_status_color", R.color.mobvista_green);
            properties.put("wall_navigation_color", R.color.mobvista_green);
            properties.put("wall_title_background_color", R.color.mobvista_green);
            MvWallHandler mvHandler = new MvWallHandler(properties, context, container);
            // 加载Offer Wall
            mvHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open wall.
     *
     * @param context the context
     */
    public static void openWall(Context context) {
        try {
            JiaMi des = new JiaMi(KEY);
            // The activity class is loaded by name, so if it is absent, ClassNotFoundException is
            // caught below and logged rather than crashing.
            Class<?> clazz = Class.forName("com.mobvista.msdk.shell.MVActivity");
            Intent intent = new Intent(context, clazz);
            String AdWall = des.decrypt(ADWALL);
            intent.putExtra("unit_id", AdWall);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("MVActivity", "", e);
        }
    }
}
