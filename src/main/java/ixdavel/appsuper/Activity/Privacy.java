/*
 * Shows the page named by the blogurl string resource in a WebView; the action-bar up button
 * starts MainActivity and finishes this screen.
 */
package ixdavel.appsuper.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import ixdavel.appsuper.R;

import java.util.Objects;

public class Privacy extends AppCompatActivity {


    WebView webv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // requireNonNull throws at once if the theme gives no action bar, so the next line can use
        // it unchecked.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        webv = (WebView) findViewById(R.id.webview);
        webv.loadUrl(getString(R.string.blogurl));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

            // The navigation has already run; false just reports the item as not consumed.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

}
