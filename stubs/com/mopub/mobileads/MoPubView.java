// Stand-in for the MoPub SDK, which is not served here. There is no ad service:
// the banner is an empty view and a load never fills.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

public class MoPubView extends View {
    public enum MoPubAdSize { HEIGHT_50 }

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(MoPubAdSize adSize) {
    }
}
