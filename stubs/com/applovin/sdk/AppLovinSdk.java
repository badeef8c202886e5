// Stand-in for the AppLovin MAX SDK, which is not served here. There is no ad service:
// the SDK only keeps its settings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Settings settings = new Settings();

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private boolean muted;

        public boolean isMuted() {
            return muted;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }
    }
}
