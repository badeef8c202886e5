// Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad service:
// initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
