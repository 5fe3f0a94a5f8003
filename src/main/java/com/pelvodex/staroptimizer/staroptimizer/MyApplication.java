/*
 * At process start, stores the Application in a static field, then sets up two ad SDKs from ids
 * kept encrypted in the source. MobVista gets a configuration map built from a decrypted id and
 * key, and CTService gets a decrypted app id. Each step catches and prints its own exceptions.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.app.Application;

import com.cloudtech.ads.core.CTService;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.pelvodex.staroptimizer.staroptimizer.util.JiaMi;

import java.util.Map;

public class MyApplication extends Application {

    private static MyApplication sInstance;
    JiaMi des;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        String key = "9108cc47d4d54911d4c0ec3057899967714c84e958f100e55ad04ed02dcc5fff22ed05401ef7de95";
        String id = "29dee25164f90cf3";
        try {
            des = new JiaMi("DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> map = null;
        try {

            key = des.decrypt(key);
            id = des.decrypt(id);

            map = sdk.getMVConfigurationMap(id, key);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached even when decryption failed, in which case map is still null.
        sdk.init(map, MyApplication.this);

        String appid = "6b4362f58f359b46";

        try {
            appid = des.decrypt(appid);
            CTService.init(MyApplication.this, appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
