// Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad service:
// the size is only a name.
package com.facebook.ads;

public enum AdSize { BANNER_HEIGHT_50 }
