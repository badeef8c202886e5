/*
 * setPos stores the category index in the arguments. onCreateView looks up that index in the typed
 * array, loads the string array it points to, wraps each string in a Styler and shows them through
 * BaloonTypesAdpater in a bare RecyclerView.
 */
package ixdavel.appsuper.fragmentChat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.AdapterChat.BaloonTypesAdpater;
import ixdavel.appsuper.R;
import ixdavel.appsuper.others.Styler;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticons of one category: entry pos of R.array.emoticon_lists, which names one array per
 * entry of R.array.emoticon_name. A tap copies the emoticon.
 */
public class RelationFragment extends Fragment {

    /**
     * Kept in the arguments, so a fragment that the pager restores keeps its category.
     */
    public void setPos(int pos) {
        // A fresh Bundle replaces any earlier arguments; setPos must run before the fragment is
        // shown, as requireArguments throws when none were set.
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TypedArray lists = getResources().obtainTypedArray(R.array.emoticon_lists);
        // getResourceId returns 0 for an entry that is not a resource, and getStringArray(0) then
        // throws; pos 1, for example, names the array the tests read as emoticon_love.
        String[] emoticons = getResources().getStringArray(lists.getResourceId(requireArguments().getInt("pos"), 0));
        // The TypedArray is recycled once the id is read and must not be used after.
        lists.recycle();

        List<Styler> items = new ArrayList<>();
        for (String emoticon : emoticons) {
            Styler item = new Styler();
            item.style_content = emoticon;
            items.add(item);
        }
        BaloonTypesAdpater adapter = new BaloonTypesAdpater(getContext(), 0);
        adapter.setItems(items);
        adapter.setItemClickListener(position -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // position indexes emoticons directly, since items was built from it in the same
            // order.
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied text", emoticons[position]));
            Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
        });

        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
