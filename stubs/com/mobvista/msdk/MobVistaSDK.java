/* Stand-in for the Mobvista SDK: not the real library. Keeps the last preload; nothing goes to
   a network. May be called from any thread. */
package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared SDK object, obtained from MobVistaSDKFactory.
 */
public class MobVistaSDK {
    private volatile Map<String, Object> lastPreload;

    /**
     * Returns a new map holding the app id under "app_id" and the app key under "app_key".
     */
    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("app_key", appKey);
        return map;
    }

    /**
     * Nothing to set up: the stand-in fetches nothing. The configuration may be null.
     */
    public void init(Map<String, String> config, Context context) {
    }

    /**
     * Keeps the last preload map; nothing is fetched.
     */
    public void preload(Map<String, Object> preloadMap) {
        this.lastPreload = preloadMap;
    }
}
