// Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad service:
// the banner is an empty view and a load never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
