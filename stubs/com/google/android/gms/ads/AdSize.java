// Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad service:
// a size holds nothing, as the banner view is empty.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
