// Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad service:
// a load never fills, so the ad is never loaded and show shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
