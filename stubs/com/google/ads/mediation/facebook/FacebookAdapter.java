// Stand-in for the Facebook mediation adapter of Google Mobile Ads, which is not served here. There is
// no ad service: the class only names the adapter that the extras are meant for.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
