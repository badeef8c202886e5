// Stand-in for the AppLovin MAX SDK, which is not served here. There is no ad service:
// a load never fills and show shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
