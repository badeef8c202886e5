/*
 * Any screen may call initialize; only the first call reaches the SDK, because the static flag set
 * after it makes every later call return at once.
 */
package ixdavel.appsuper.Activity;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the Audience Network SDK once per process.
 */
public class AudienceNetworkInitializeHelper {

    private static boolean initialized;

    public static void initialize(Context context) {
        if (!initialized) {
            AudienceNetworkAds.initialize(context);
            initialized = true;
        }
    }
}
