// Stand-in for the Start.io SDK, which is not served here. There is no ad service:
// the banner is an empty view.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }
}
