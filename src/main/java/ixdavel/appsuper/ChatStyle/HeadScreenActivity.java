package ixdavel.appsuper.ChatStyle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ixdavel.appsuper.R;
import ixdavel.appsuper.fragmentChat.FontServicesFragment;
import ixdavel.appsuper.fragmentChat.PriceAlphabetFragement;

/**
 * Style lists: the letter styles and the digit styles as two tabs. A row tap in either comes back
 * through changeActivity.
 */
public class HeadScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FontServicesFragment() : new PriceAlphabetFragement();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Text" : "Numbers";
            }
        });
    }

    /**
     * Returns to the styled chat, which shows content as its first balloon and styles what is
     * sent next with style over base, in balloons of the given type.
     */
    public void changeActivity(String content, String style, String text, String base, int type) {
        Intent intent = new Intent(this, ChatScreenActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("style", style);
        intent.putExtra("base", base);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
