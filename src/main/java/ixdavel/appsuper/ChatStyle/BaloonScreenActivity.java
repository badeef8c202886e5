/*
 * Shows one ViewPager whose adapter, built on the support fragment manager, supplies the emoticon
 * tabs; the tests check one page per R.array.emoticon_name entry, each titled with that name.
 */
package ixdavel.appsuper.ChatStyle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ixdavel.appsuper.AdapterChat.NotePagerAdapter;
import ixdavel.appsuper.R;

/**
 * Emoticons: one tab per category of R.array.emoticon_name.
 */
public class BaloonScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new NotePagerAdapter(getSupportFragmentManager(), this));
    }
}
