/* Stand-in for the Mobvista SDK: not the real library. Keeps what it is given; nothing goes to
   a network and no view is touched, so it may run on any thread. */
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Offer wall loader.
 */
public class MvWallHandler {
    private final Map<String, Object> properties;
    private final Context context;
    private final ViewGroup container;
    private volatile boolean loaded;

    public MvWallHandler(Map<String, Object> properties, Context context, ViewGroup container) {
        this.properties = properties;
        this.context = context;
        this.container = container;
    }

    /**
     * Returns a new mutable map holding the unit id under "unit_id".
     */
    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    /**
     * Only records that load was called.
     */
    public void load() {
        loaded = true;
    }
}
