// Stand-in for the AppLovin MAX SDK, which is not served here. There is no ad service:
// the banner is an empty view and a load never fills.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
