/*
 * Shows a full-screen splash for five seconds, then opens MainActivity and closes itself. Before
 * the layout loads it starts Audience Network ads, with test mode and integration-error mode taken
 * from Setting. When the ads flag is on and a network is connected, it fetches a JSON
 * configuration through Volley behind a progress dialog and copies its fields into the static
 * Setting fields that later screens read. The timer runs whether or not the request has finished,
 * so MainActivity can start before the response arrives.
 */
package ixdavel.appsuper.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import ixdavel.appsuper.Config.Setting;
import ixdavel.appsuper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EasySplash extends AppCompatActivity {

    private CountDownTimer timer;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudienceNetworkInitializeHelper.initialize(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.setTestMode(Setting.TESTMODE_FAN);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // Window features must be requested before setContentView adds content, so these two calls
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The fetch runs only when the flag is exactly "1" and a network is connected; otherwise
        // Setting keeps the values it already holds.
        if (Setting.ON_OFF_ADS.equals("1")) {
            if (checkConnectivity()) {
                loadUrlData();
            }
        }
        // Counts 5000 ms in 1000 ms ticks; onTick does nothing, so only onFinish matters, about
        // five seconds after onCreate.
        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) { }
            public void onFinish() {
                Intent intent = new Intent(EasySplash.this.getBaseContext(), MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }.start();
    }

    // Fetches the remote ad configuration and stores it in Setting.
    private void loadUrlData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, Setting.CONFIG_URL, response -> {
            // The dialog closes before parsing, so it also closes when the JSON is malformed.
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("Iklan");

                // Every element writes the same fields, so with two entries the second one's
                // values win, and an empty array changes nothing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);

                    // getString throws when a key is absent; fields assigned before that key keep
                    // their new values and the rest keep their old ones.
                    Setting.STATUS_APP = json.getString("status_app");
                    Setting.LINK_REDIRECT = json.getString("link");
                    Setting.PUBID = json.getString("appid");
                    Setting.ADMOBAPPID = json.getString("admobappid");
                    Setting.ADMOB_INTER = json.getString("interid");
                    Setting.ADMOB_NATIVE = json.getString("nativeid");
                    Setting.ADMOB_BANNER = json.getString("bannerid");
                    Setting.ADMOB_REWARD = json.getString("rewardid");
                    Setting.ADMOB_OPEN_ADS = json.getString("admob_openid");
                    Setting.SELECT_ADS = json.getString("select_ads");
                    Setting.SELECT_BACKUP_ADS = json.getString("select_backup_ads");
                    Setting.BACKUP_MODE = json.getString("backup_mode");
                    Setting.STARAPPID = json.getString("startappid");
                    Setting.FAN_INTER = json.getString("fan_inter");
                    Setting.FAN_NATIVE = json.getString("fan_native");
                    Setting.FAN_BANNER = json.getString("fan_banner");
                    Setting.BANNER_MOPUB = json.getString("mopub_banner");
                    Setting.INTER_MOPUB = json.getString("mopub_inter");
                    Setting.MREC_MOPUB = json.getString("mopub_mrec");
                    Setting.APPLOVIN_BANNER = json.getString("applovin_banner");
                    Setting.APPLOVIN_INTER = json.getString("applovin_inter");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        },
                error -> progressDialog.dismiss());
        requestQueue.add(request);
    }

    // Leaving early opens nothing, and the dialog closes with this activity's window.
    @Override
    protected void onDestroy() {
        timer.cancel();
        // The dialog exists only if loadUrlData ran, so it can be null here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private boolean checkConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected() && info.isAvailable();
    }
}
