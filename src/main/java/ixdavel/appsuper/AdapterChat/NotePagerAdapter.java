/*
 * Feeds a FragmentStatePagerAdapter with one RelationFragment per entry of the emoticon_name
 * string array, using that entry as the page title. getItem builds a new fragment on each call and
 * passes it its index through setPos, while the page count and each title read the array from
 * resources again.
 */
package ixdavel.appsuper.AdapterChat;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ixdavel.appsuper.R;
import ixdavel.appsuper.fragmentChat.RelationFragment;

public class NotePagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    public NotePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        RelationFragment res =  new RelationFragment();
        res.setPos(position);
        return res;
    }

    @Override
    public int getCount() {
        return context.getResources().getStringArray(R.array.emoticon_name).length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getStringArray(R.array.emoticon_name)[position];
    }

}
