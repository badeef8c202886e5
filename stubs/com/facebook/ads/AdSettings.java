// Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad service:
// the settings change nothing.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    public static void setTestMode(boolean testMode) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
