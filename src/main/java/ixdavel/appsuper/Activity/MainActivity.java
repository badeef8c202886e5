/*
 * Home screen that turns taps on ten tiles into screen changes, share and rate intents, and shows
 * ads from whichever network Setting.SELECT_ADS names. onCreate may first open an external link,
 * then builds the exit dialog and wires the tile listeners. It then preloads one interstitial and
 * adds one banner for the chosen network. The chat, quick-chat and wallpaper tiles read the static
 * interstitial fields filled during that preload. When the interstitial or AdMob banner fails and
 * Setting.BACKUP_MODE is "1", a network from Setting.SELECT_BACKUP_ADS is loaded instead, and the
 * back key opens the exit dialog.
 */
package ixdavel.appsuper.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import ixdavel.appsuper.ChatStyle.ChatScreenActivity;
import ixdavel.appsuper.Config.Setting;
import ixdavel.appsuper.R;
import ixdavel.appsuper.SplashWallpaper.TabActivity;
import ixdavel.appsuper.Statussaver.galeristatus;
import ixdavel.appsuper.Statussaver.statusactivity;
import ixdavel.appsuper.StickerApp.StickerActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * One static interstitial holder per network; onCreate fills only the one for SELECT_ADS, plus
     * the backup network's after an AdMob load failure, and each field keeps its value across
     * instances of this activity.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Set in onAdLoaded and reset to null in onAdFailedToLoad, which is why the ADMOB click
     * branches test it for null before showing.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static MoPubInterstitial mInterstitial;
    public static com.facebook.ads.InterstitialAd interstitialAdfb;
    /**
     * Both ADMOB branches of onCreate rebuild extras and request; loadBanner reads request, so it
     * must be built before loadBanner is called.
     */
    public static Bundle extras;
    private final String TAG = "MainActivity";
    public static AdRequest request;
    /**
     * Created once by startExitDialog and shown by onBackPressed; the dialog's dismiss button
     * refers back to this field.
     */
    AlertDialog exitDialog;
    AdView adView;
    /**
     * Container for every banner, including backup banners added later from loadBanner's failure
     * callback.
     */
    public static RelativeLayout layAds;

    FrameLayout
            quicchat,
            chattext,
            status,
            galleria,
            wallpaper,
            sticker,
            whatsweb,
            disclaimer,
            share,
            rate;


    MenuItem home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These ad settings are applied before any Facebook ad object is constructed further down
        // in this method.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setTestMode(Setting.TESTMODE_FAN);
        setContentView(R.layout.activity_main);
        // The initialization callback is empty and the AdMob loads below are issued right away
        // rather than from inside it.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // When STATUS_APP is "1" the link is opened and finish() is requested, but finish() does
        // not return, so the rest of onCreate still runs.
        if (Setting.STATUS_APP.equals("1")) {
            String urlString = Setting.LINK_REDIRECT;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
            finish();
        }
        // The dialog is built here, before any user input, so onBackPressed always finds
        // exitDialog created.
        startExitDialog();

        quicchat = (FrameLayout) findViewById(R.id.quickchatt);
        chattext = (FrameLayout) findViewById(R.id.chat);
        status = (FrameLayout) findViewById(R.id.saver);
        galleria = (FrameLayout) findViewById(R.id.galleria);
        wallpaper = (FrameLayout) findViewById(R.id.wallpaper);
        sticker = (FrameLayout) findViewById(R.id.sticker);
        whatsweb = (FrameLayout) findViewById(R.id.whatsweb);
        disclaimer = (FrameLayout) findViewById(R.id.disclaimer);
        share = (FrameLayout) findViewById(R.id.share);
        rate = (FrameLayout) findViewById(R.id.rate);

        // Starts FastActivity first, then shows the selected network's interstitial over the new
        // screen.
        quicchat.setOnClickListener(v -> {
            startActivity(new Intent(this, FastActivity.class));

            // A SELECT_ADS value with no matching case only navigates. FACEBOOK shows a loaded ad
            // or else asks for another load so a later tap can show it; ADMOB logs instead of
            // showing while mInterstitialAd is null.
            switch (Setting.SELECT_ADS) {
                case "MOPUB":
                    mInterstitial.show();
                    break;
                case "FACEBOOK":
                    if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                        interstitialAdfb.show();
                    } else {
                        interstitialAdfb.loadAd();
                    }
                    break;
                case "APPLOVIN":
                    interstitialAd.showAd();
                    break;
                case "STARTAPP":
                    StartAppAd.showAd(this);
                    break;
                case "ADMOB":
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                    break;
            }
        });

        // Same interstitial switch as the quick-chat tile, after starting ChatScreenActivity.
        chattext.setOnClickListener(v -> {
            startActivity(new Intent(this, ChatScreenActivity.class));
            switch (Setting.SELECT_ADS) {
                case "MOPUB":
                    mInterstitial.show();
                    break;
                case "FACEBOOK":
                    if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                        interstitialAdfb.show();
                    } else {
                        interstitialAdfb.loadAd();
                    }
                    break;
                case "APPLOVIN":
                    interstitialAd.showAd();
                    break;
                case "STARTAPP":
                    StartAppAd.showAd(this);
                    break;
                case "ADMOB":
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                    break;
            }
        });

        // Same interstitial switch again, after starting TabActivity.
        wallpaper.setOnClickListener(v -> {
            startActivity(new Intent(this, TabActivity.class));
            switch (Setting.SELECT_ADS) {
                case "MOPUB":
                    mInterstitial.show();
                    break;
                case "FACEBOOK":
                    if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                        interstitialAdfb.show();
                    } else {
                        interstitialAdfb.loadAd();
                    }
                    break;
                case "APPLOVIN":
                    interstitialAd.showAd();
                    break;
                case "STARTAPP":
                    StartAppAd.showAd(this);
                    break;
                case "ADMOB":
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                    break;
            }
        });

        // These four tiles only navigate and never show an interstitial.
        status.setOnClickListener(v -> startActivity(new Intent(this, statusactivity.class)));
        galleria.setOnClickListener(v -> startActivity(new Intent(this, galeristatus.class)));
        sticker.setOnClickListener(v -> startActivity(new Intent(this, StickerActivity.class)));
        whatsweb.setOnClickListener(v -> startActivity(new Intent(this, Whatsweb.class)));
        // Builds a plain-text share: the subject is the app label read through labelRes, and the
        // body carries the store listing URL made by appending this package name after "?id=",
        // offered through a chooser.
        share.setOnClickListener(v -> {
            int stringId = getApplicationInfo().labelRes;
            String appPackage = getPackageName();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
            String playStoreLink = "https://play.google.com/store/apps/details?id=" + appPackage;
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Install this cool application:  " + playStoreLink);
            startActivity(Intent.createChooser(sendIntent, "Share link:"));
        });
        // Opens the store listing for this package with ACTION_VIEW; the exit dialog's close
        // button builds the same URL.
        rate.setOnClickListener(v -> {
            Intent rateApp = new Intent(Intent.ACTION_VIEW);
            rateApp.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateApp);
        });
        disclaimer.setOnClickListener(v -> startActivity(new Intent(this, Privacy.class)));

        // Preloads the interstitial the tiles will show. STARTAPP has no case here, because its
        // tile branch calls the static StartAppAd.showAd.
        switch (Setting.SELECT_ADS) {
            case "FACEBOOK":
                interstitialAdfb = new InterstitialAd(this, Setting.FAN_INTER);
                interstitialAdfb.loadAd();

                break;
            case "MOPUB":
                mInterstitial = new MoPubInterstitial(this, Setting.INTER_MOPUB);
                mInterstitial.load();
                break;
            case "APPLOVIN":
                interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, this);
                interstitialAd.loadAd();
                break;
            case "ADMOB":
                // The Facebook mediation adapter gets its native-banner flag through this extras
                // bundle attached to the request.
                extras = new FacebookExtras().setNativeBanner(true).build();
                request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                        .build();
                // The load is asynchronous, so until onAdLoaded runs mInterstitialAd keeps
                // whatever value it had, possibly left by an earlier instance.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Setting.ADMOB_INTER, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Backup runs only when BACKUP_MODE is "1"; a SELECT_BACKUP_ADS of
                        // STARTAPP or any unlisted value loads nothing, and each backup ad goes
                        // into its own network's static field.
                        if (Setting.BACKUP_MODE.equals("1")) {
                            switch (Setting.SELECT_BACKUP_ADS) {
                                case "MOPUB":
                                    mInterstitial = new MoPubInterstitial(MainActivity.this, Setting.INTER_MOPUB);
                                    mInterstitial.load();
                                    break;
                                case "FACEBOOK":
                                    interstitialAdfb = new com.facebook.ads.InterstitialAd(MainActivity.this, Setting.FAN_INTER);
                                    interstitialAdfb.loadAd();
                                    break;
                                case "APPLOVIN":
                                    interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, MainActivity.this);
                                    interstitialAd.loadAd();
                                    break;
                            }
                        }
                        // Cleared on every failure, so the ADMOB click branches log rather than
                        // show an ad from an earlier load.
                        mInterstitialAd = null;
                    }
                });
                break;
        }

        // Banner section: each case builds one banner view for SELECT_ADS and adds it to layAds.
        layAds = this.findViewById(R.id.layAds);
        switch (Setting.SELECT_ADS) {
            case "ADMOB":
                extras = new FacebookExtras().setNativeBanner(true).build();
                request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                        .build();
                // The AdView is created without a size; loadBanner sets the adaptive size, which
                // the AdMob view needs before loadAd.
                adView = new AdView(this);
                adView.setAdUnitId(Setting.ADMOB_BANNER);
                layAds.addView(adView);
                loadBanner();
                break;
            case "MOPUB":
                final MoPubView mopupView = new MoPubView(this);
                mopupView.setAdUnitId(Setting.BANNER_MOPUB);
                layAds.addView(mopupView);
                mopupView.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                break;
            case "FACEBOOK":
                final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Setting.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                layAds.addView(adView);
                adView.loadAd();
                break;
            case "APPLOVIN":
                AdSettings.setDataProcessingOptions(new String[]{});
                AppLovinSdk.getInstance(this).setMediationProvider("max");
                final AppLovinSdk sdk = AppLovinSdk.getInstance(this);
                // setMuted receives the opposite of the current muted state, so each pass through
                // onCreate flips the setting rather than fixing it to one value.
                sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                MaxAdView maxAdView = new MaxAdView(Setting.APPLOVIN_BANNER, this);
                // heightPx is the banner height: 90dp on tablets and 50dp otherwise, in pixels.
                // At density 2.0, 50dp gives 100px. The width fills the parent.
                int heightPx = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50);
                maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                layAds.addView(maxAdView);
                maxAdView.loadAd();
                break;
            case "STARTAPP":
                // StartApp is initialized with STARAPPID, its splash turned off and user consent
                // recorded with the current time before the banner view is added.
                StartAppSDK.init(this, Setting.STARAPPID, true);
                StartAppAd.disableSplash();
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
                Banner bannerBanner = new Banner(this);
                // Wrap-content size centered horizontally inside the RelativeLayout container.
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layAds.addView(bannerBanner, bannerParameters);
                break;
        }
    }

    /**
     * Sets the adaptive size from getAdSize, loads with the shared request, then attaches the
     * listener. It needs adView and request from the ADMOB branch of onCreate. On failure a backup
     * banner is added to layAds beside the failed AdView, which stays in the layout.
     */
    private void loadBanner() {
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Same BACKUP_MODE gating as the interstitial; the StartApp case here adds a
                // Banner without calling StartAppSDK.init in this path.
                if (Setting.BACKUP_MODE.equals("1")) {
                    switch (Setting.SELECT_BACKUP_ADS) {
                        case "FACEBOOK":
                            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(MainActivity.this, Setting.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                            layAds.addView(adView);
                            adView.loadAd();
                            break;
                        case "APPLOVIN":
                            MaxAdView maxAdView = new MaxAdView(Setting.APPLOVIN_BANNER, MainActivity.this);
                            // Same height rule as the primary AppLovin banner.
                            int heightPx = AppLovinSdkUtils.dpToPx(MainActivity.this, AppLovinSdkUtils.isTablet(MainActivity.this) ? 90 : 50);
                            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                            layAds.addView(maxAdView);
                            maxAdView.loadAd();
                            break;
                        case "MOPUB":
                            final MoPubView mopupView = new MoPubView(MainActivity.this);
                            mopupView.setAdUnitId(Setting.BANNER_MOPUB);
                            layAds.addView(mopupView);
                            mopupView.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                            break;
                        case "STARTAPP":
                            Banner bannerBanner = new Banner(MainActivity.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layAds.addView(bannerBanner, bannerParameters);
                            break;
                    }
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Returns an anchored adaptive size for the current orientation whose width in dp is the
     * screen width in pixels divided by density.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates: 1080 px at density 2.75 gives 392.7, so adWidth is 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inflates the exit layout, wires its three controls and creates the dialog without showing
     * it. setCancelable(true) lets back or an outside tap close it as well.
     */
    private void startExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View promptsView = getLayoutInflater().inflate(R.layout.dialog_home_exit, null);

        Button close = (Button) promptsView.findViewById(R.id.homeExitClose);
        Button exitapp = (Button) promptsView.findViewById(R.id.exitapp);
        ImageView dismiss = (ImageView) promptsView.findViewById(R.id.homeExitDismiss);

        // The homeExitClose button opens the store listing and leaves the dialog open.
        close.setOnClickListener(v -> {
            Intent rateApp = new Intent(Intent.ACTION_VIEW);
            rateApp.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateApp);
        });
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        exitapp.setOnClickListener(v -> finishAffinity());
        dismiss.setOnClickListener(v -> exitDialog.dismiss());

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);

        exitDialog = alertDialogBuilder.create();
    }

    /**
     * super is not called, so back never closes this screen directly; leaving goes through the
     * dialog's exitapp button, and the annotation silences the lint warning for the skipped super
     * call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }
}
