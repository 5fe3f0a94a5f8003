/* Stand-in for the Mobvista SDK: not the real library. Nothing goes to a network and no view is
   touched, so it may run on any thread. */
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Offer wall loader.
 */
public class MvWallHandler {

    /**
     * All three arguments are ignored here, while the Mobvista handler uses them when loading.
     */
    public MvWallHandler(Map<String, Object> properties, Context context, ViewGroup container) {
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
     * The wall has nothing to load.
     */
    public void load() {
    }
}
