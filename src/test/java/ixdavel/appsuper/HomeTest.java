/*
 * Drives the splash, home, web-client and disclaimer screens under Robolectric and checks the
 * intents they start, the dialogs they show and how the static Setting fields steer ads and
 * redirects. Setting is shared static state, so a @Before method puts five of its fields back to
 * known values for every test. serveConfig points Setting.CONFIG_URL at a local HttpServer whose
 * config gives each key its own name as its value, so a filled field shows it came from the
 * server. The answer latch lets a test hold the server's reply, stopServer releases it before
 * stopping the server, and awaitConfig waits until the last key has landed in Setting.
 */
package ixdavel.appsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import ixdavel.appsuper.Activity.EasySplash;
import ixdavel.appsuper.Activity.FastActivity;
import ixdavel.appsuper.Activity.MainActivity;
import ixdavel.appsuper.Activity.Privacy;
import ixdavel.appsuper.Activity.Whatsweb;
import ixdavel.appsuper.ChatStyle.ChatScreenActivity;
import ixdavel.appsuper.Config.Setting;
import ixdavel.appsuper.SplashWallpaper.TabActivity;
import ixdavel.appsuper.Statussaver.galeristatus;
import ixdavel.appsuper.Statussaver.statusactivity;
import ixdavel.appsuper.StickerApp.StickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Keys written into the served config after status_app; because each value equals its key, an
     * assertion such as SELECT_ADS being "select_ads" can only pass if the field was read from the
     * response.
     */
    static final String[] CONFIG_KEYS = {"link", "appid", "admobappid", "interid", "nativeid", "bannerid", "rewardid",
            "admob_openid", "select_ads", "select_backup_ads", "backup_mode", "startappid", "fan_inter", "fan_native",
            "fan_banner", "mopub_banner", "mopub_inter", "mopub_mrec", "applovin_banner", "applovin_inter"};
    /**
     * NETWORKS and BANNERS are paired by index: when NETWORKS[i] is selected, BANNERS[i] is the
     * class name of the banner view expected in layAds, e.g. index 2 pairs MOPUB with MoPubView.
     */
    static final String[] NETWORKS = {"ADMOB", "FACEBOOK", "MOPUB", "APPLOVIN", "STARTAPP"};
    static final String[] BANNERS = {"com.google.android.gms.ads.AdView", "com.facebook.ads.AdView", "com.mopub.mobileads.MoPubView",
            "com.applovin.mediation.ads.MaxAdView", "com.startapp.sdk.ads.banner.Banner"};
    /**
     * Kept without a scheme because the share text is expected to end in the https form while the
     * rate intent and exit dialog use the http form.
     */
    static final String STORE_LINK = "play.google.com/store/apps/details?id=ixdavel.appsuper";

    /**
     * Counts handler calls, so the ads-off test can prove the splash made no request at all.
     */
    AtomicInteger configRequests = new AtomicInteger();
    /** The config is answered once this is counted down. */
    CountDownLatch answer = new CountDownLatch(0);
    HttpServer server;

    /**
     * Resets the static fields each test reads, so every test starts with ads on, status 0, ADMOB
     * as the primary network, backup mode off and FACEBOOK as the backup, whatever an earlier test
     * left.
     */
    @Before
    public void defaults() {
        Setting.ON_OFF_ADS = "1";
        Setting.STATUS_APP = "0";
        Setting.SELECT_ADS = "ADMOB";
        Setting.BACKUP_MODE = "0";
        Setting.SELECT_BACKUP_ADS = "FACEBOOK";
    }

    @After
    public void stopServer() {
        // Counting down first lets a handler still blocked in await return before stop(0) closes
        // the server.
        answer.countDown();
        if (server != null) server.stop(0);
    }

    /**
     * Serves the config on this machine: every key's value is its own name.
     */
    private void serveConfig() throws Exception {
        // Builds {"Iklan":[{"status_app":"0","link":"link",…}]}; status_app is fixed at "0" rather
        // than its own name, so STATUS_APP never becomes the "1" that triggers a redirect.
        StringBuilder json = new StringBuilder("{\"Iklan\":[{\"status_app\":\"0\"");
        for (String key : CONFIG_KEYS) json.append(",\"").append(key).append("\":\"").append(key).append('"');
        byte[] body = json.append("}]}").toString().getBytes(StandardCharsets.UTF_8);
        // Port 0 makes the system choose a free port, which is read back when CONFIG_URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            configRequests.incrementAndGet();
            try {
                // Blocks the server's thread, not the test thread, until the latch reaches zero;
                // an interrupt is rethrown as IOException because that is the only checked
                // exception the handler may throw.
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A fixed length equal to the body's byte count tells the client exactly how much to
            // read.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The path is not checked by the server, since the context "/" matches every request path.
        Setting.CONFIG_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/KPL13.json";
    }

    /**
     * Advances the main looper's clock by 4 s and expects nothing started, then by 1 s more and
     * expects MainActivity, so the hand-off must come after more than 4 s and no later than 5 s.
     */
    private void assertOpensHomeAfterFiveSeconds(Activity splash) {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Idles the main looper every 10 ms of real time until APPLOVIN_INTER holds "applovin_inter",
     * the last key in CONFIG_KEYS, or 10 s pass; on timeout it returns quietly and leaves the
     * later assertions to fail.
     */
    private void awaitConfig() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!Setting.APPLOVIN_INTER.equals("applovin_inter") && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void splashFillsSettingFromTheConfigThenOpensHome() throws Exception {
        serveConfig();
        Activity splash = Robolectric.buildActivity(EasySplash.class).setup().get();
        awaitConfig();
        assertEquals("select_ads", Setting.SELECT_ADS);
        assertEquals("link", Setting.LINK_REDIRECT);
        assertEquals("applovin_inter", Setting.APPLOVIN_INTER);
        // The loading dialog is expected to be closed once the config has been applied.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOpensHomeAfterFiveSeconds(splash);
    }

    @Test
    public void splashLeftBeforeTheConfigAnswersClosesItsDialogAndOpensNothing() throws Exception {
        // A count of one holds the reply, so the splash is still waiting when it is torn down.
        answer = new CountDownLatch(1);
        serveConfig();
        // Clearing the field makes awaitConfig wait for the late reply instead of returning on a
        // value left by an earlier test.
        Setting.APPLOVIN_INTER = "";
        ActivityController<EasySplash> splash = Robolectric.buildActivity(EasySplash.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        splash.pause().stop().destroy();
        assertFalse(loading.isShowing());

        // The late reply must still fill Setting, yet no screen may start even after the full 5 s.
        answer.countDown();
        awaitConfig();
        assertEquals("applovin_inter", Setting.APPLOVIN_INTER);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashWithAdsOffFetchesNothing() throws Exception {
        serveConfig();
        // Setting ads off after serveConfig still leaves the server listening, so a zero request
        // count shows the splash chose not to fetch; a null latest dialog shows it never built
        // one.
        Setting.ON_OFF_ADS = "0";
        Activity splash = Robolectric.buildActivity(EasySplash.class).setup().get();
        assertOpensHomeAfterFiveSeconds(splash);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, configRequests.get());
        assertEquals("ADMOB", Setting.SELECT_ADS);
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tiles and screens are paired by index, so adding a tile needs its screen at the same
        // position.
        int[] tiles = {R.id.quickchatt, R.id.chat, R.id.saver, R.id.galleria, R.id.wallpaper, R.id.sticker, R.id.whatsweb, R.id.disclaimer};
        Class<?>[] screens = {FastActivity.class, ChatScreenActivity.class, statusactivity.class, galeristatus.class,
                TabActivity.class, StickerActivity.class, Whatsweb.class, Privacy.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareAndRateSendTheStoreLink() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("App Super", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE_LINK));

        home.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://" + STORE_LINK, rate.getDataString());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsRateDismissAndExit() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back is expected to open the exit dialog instead of finishing the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Clicking homeExitClose is expected to start the http store link while the dialog stays
        // on screen.
        dialog.findViewById(R.id.homeExitClose).performClick();
        assertEquals("http://" + STORE_LINK, shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.homeExitDismiss).performClick();
        assertFalse(dialog.isShowing());

        // The test keeps using the first Dialog object, so a second back press must show that same
        // instance again.
        home.onBackPressed();
        dialog.findViewById(R.id.exitapp).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void statusAppOneRedirects() {
        // With STATUS_APP "1", setup alone must send a VIEW intent to LINK_REDIRECT and finish the
        // home screen.
        Setting.STATUS_APP = "1";
        Setting.LINK_REDIRECT = "https://example.org/new-app";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent redirect = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, redirect.getAction());
        assertEquals("https://example.org/new-app", redirect.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyAdNetworkShowsItsBannerAndInterstitialTiles() {
        for (int i = 0; i < NETWORKS.length; i++) {
            Setting.SELECT_ADS = NETWORKS[i];
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the work posted to the main looper, so the banner is in layAds before it is
            // counted.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup layAds = home.findViewById(R.id.layAds);
            // Exactly one child is expected, the selected network's banner; the network name
            // serves as the failure message.
            assertEquals(NETWORKS[i], 1, layAds.getChildCount());
            assertEquals(BANNERS[i], layAds.getChildAt(0).getClass().getName());
            // Whichever network is selected, these three tiles must still open their screens.
            for (int tile : new int[]{R.id.quickchatt, R.id.chat, R.id.wallpaper}) {
                home.findViewById(tile).performClick();
                assertNotNull(shadowOf(home).getNextStartedActivity());
            }
        }
    }

    @Test
    public void adMobFailureInBackupModeLoadsTheBackupNetwork() {
        // ADMOB stays the primary network from the @Before defaults; the loop starts at index 1,
        // so each other network takes a turn as the backup.
        Setting.BACKUP_MODE = "1";
        // every network but ADMOB serves as the backup
        for (int i = 1; i < NETWORKS.length; i++) {
            Setting.SELECT_BACKUP_ADS = NETWORKS[i];
            // The field is static and outlives each activity, so it is cleared before every pass
            // to let the check below see only that pass.
            MainActivity.interstitialAdfb = null;
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup layAds = home.findViewById(R.id.layAds);
            // Two children are expected, with the backup network's banner at index 1.
            assertEquals(NETWORKS[i], 2, layAds.getChildCount());
            assertEquals(BANNERS[i], layAds.getChildAt(1).getClass().getName());
            // Only a FACEBOOK backup is expected to create the static Facebook interstitial.
            assertEquals(NETWORKS[i].equals("FACEBOOK"), MainActivity.interstitialAdfb != null);
        }
    }

    @Test
    public void webClientLoadsWithADesktopUserAgent() {
        WebView web = Robolectric.buildActivity(Whatsweb.class).setup().get().findViewById(R.id.webview);
        assertEquals("https://web.whatsapp.com/%F0%9F%8C%90/en", shadowOf(web).getLastLoadedUrl());
        // The user agent must carry the desktop Windows marker, and JavaScript must be enabled.
        assertTrue(web.getSettings().getUserAgentString().contains("Windows NT 10.0"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void disclaimerShowsTheBundledPageAndUpReturnsHome() throws Exception {
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        // The disclaimer's URL comes from the blogurl string resource.
        String url = RuntimeEnvironment.getApplication().getString(R.string.blogurl);
        assertEquals(url, shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opening the asset path left after the prefix is removed throws if no such file is
        // bundled, so closing it at once is the whole check.
        privacy.getAssets().open(url.replace("file:///android_asset/", "")).close();

        // The Up item, android.R.id.home, is expected to start MainActivity and finish the
        // disclaimer.
        privacy.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }
}
