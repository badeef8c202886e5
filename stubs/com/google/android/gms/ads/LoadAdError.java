// Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad service:
// every load fails with this error.
package com.google.android.gms.ads;

public class LoadAdError {
}
