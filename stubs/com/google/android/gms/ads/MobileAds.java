// Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad service:
// initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
