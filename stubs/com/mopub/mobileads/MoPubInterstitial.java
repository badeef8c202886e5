// Stand-in for the MoPub SDK, which is not served here. There is no ad service:
// a load never fills and show shows nothing.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void load() {
    }

    public boolean show() {
        return false;
    }
}
