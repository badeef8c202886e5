// Stand-in for the Start.io SDK, which is not served here. There is no ad service:
// showing an ad shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static boolean showAd(Context context) {
        return false;
    }

    public static void disableSplash() {
    }
}
