/*
 * Opens a fixed web page in a WebView set up to pose as a desktop browser. onCreate initializes
 * the Audience Network, StartApp and AdMob SDKs, loads the URL and then has setDesktopMode rewrite
 * the user agent and reload. It then applies further settings, including the fixed newUA agent,
 * and routes link navigation through MyWebLaunch so it stays inside the WebView. The up button
 * returns to MainActivity and finishes this screen.
 */
package ixdavel.appsuper.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import ixdavel.appsuper.Config.Setting;
import ixdavel.appsuper.R;

import java.util.Objects;

public class Whatsweb extends AppCompatActivity {


    AdView adViewfb;
    FrameLayout adContainerView;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Fixed desktop user agent; it is set after setDesktopMode runs, so it replaces the agent that
     * method built.
     */
    String newUA = "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:47.0) Gecko/20100101 Firefox/68.0";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both Audience Network initializers and the debug and test settings run before the layout
        // is inflated.
        AudienceNetworkInitializeHelper.initialize(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setTestMode(Setting.TESTMODE_FAN);

        setContentView(R.layout.activity_whatsweb);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // StartApp is initialized with false as its third argument here, while MainActivity passes
        // true.
        StartAppSDK.init(this, Setting.STARAPPID, false);
        StartAppAd.disableSplash();
        MobileAds.initialize(this, initializationStatus -> {
        });
        WebView webv = (WebView) findViewById(R.id.webview);
        // setDesktopMode is called right after this first load and its reload fetches the page
        // again with the rewritten agent.
        webv.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/en");
        setDesktopMode(webv, true);

        // Without a custom client, link taps could be handed to another app; MyWebLaunch keeps
        // them here.
        webv.setWebViewClient(new MyWebLaunch());

        WebSettings webSettings = webv.getSettings();
        webSettings.setSupportZoom(false);
        // DOM storage gives the page localStorage and sessionStorage, which stay off by default.
        webSettings.setDomStorageEnabled(true);

        webv.getSettings().setUserAgentString(newUA);
        webv.getSettings().setJavaScriptEnabled(true);
        webv.getSettings().setDisplayZoomControls(true);
        webv.getSettings().setLoadWithOverviewMode(true);
        webv.getSettings().setUseWideViewPort(true);
        webv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webv.getSettings().setAllowFileAccessFromFileURLs(false);
        webv.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * When enabled, cuts the first "(...)" group from the current agent and puts "(X11; Linux
     * x86_64)" in its place; "Mozilla/5.0 (Linux; Android; Mobile) AppleWebKit" becomes
     * "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit". With no "(" or ")", substring throws, the
     * catch logs it and the agent stays unchanged. Disabled passes null, which restores WebView's
     * default agent.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // replace swaps every occurrence of that group, not just the first.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reload makes the new agent and viewport settings take effect on the loaded page.
        webView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // Same up handling as Privacy: start MainActivity, finish, and report the item as not
            // consumed.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads every requested URL into the same WebView and returns true, so the WebView never hands
     * the link to another app.
     */
    private static class MyWebLaunch extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
