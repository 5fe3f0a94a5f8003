/* Stand-in for the Mobvista SDK: not the real library. */
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

/**
 * Hands out the one shared MobVistaSDK.
 */
public class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new MobVistaSDK();

    private MobVistaSDKFactory() {
    }

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }
}
