/*
 * Shows a live list of letter styles for whatever the user types. Each Styler's style_string is a
 * table that getTextStyle slices per letter of baseAlphabet, and updateStylers rewrites every
 * style_content and pushes the list into the FashionableAdapter. onViewCreated wires the views,
 * then getStylers builds the list from string-array resources and renders it for the first time.
 * After that, each text edit and the clear button call updateStylers again. Row clicks index the
 * same stylers list by adapter position to copy, share or hand the selection to the host
 * HeadScreenActivity, so list order and adapter order must stay the same.
 */
package ixdavel.appsuper.fragmentChat;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.AdapterChat.FashionableAdapter;
import ixdavel.appsuper.ChatStyle.BaloonScreenActivity;
import ixdavel.appsuper.ChatStyle.HeadScreenActivity;
import ixdavel.appsuper.R;
import ixdavel.appsuper.others.Styler;

import java.util.ArrayList;

public class FontServicesFragment extends Fragment {

    /**
     * Bundle keys that newInstance uses to store its two arguments and that onCreate uses to read
     * them back.
     */
    private static final String COMMENT1 = "param1";
    private static final String COMMENT2 = "param2";

    /**
     * Filled in onCreate from the argument Bundle; they stay null when the fragment was created
     * without arguments.
     */
    private String rutines;
    private String rutines2;
    String TAG = "chat";

    /**
     * Last selection recorded by selectStyle; selectedType is always 0 here because the only
     * caller passes 0.
     */
    int selectedPosition;
    String selectedContent;
    String selectedStyle;
    String selectedText;
    String selectedBase;
    int selectedType;

    /**
     * Latest contents of textInput, copied in afterTextChanged and reset by the clear button; it
     * is the source text for every style.
     */
    private String inputText;
    private EditText textInput;
    private Button emoticonButton;
    private ImageView clearButton;
    private RecyclerView recyclerView;
    FashionableAdapter adapter;

    private RelativeLayout publicPlace;
    private String styledText;

    /**
     * The 52 letters that can be restyled; a letter's position here (a=0 to z=25, A=26 to Z=51)
     * picks its slice in each style string.
     */
    private String baseAlphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";


    /**
     * One entry per style, in adapter order; filled by getStylers and re-rendered by
     * updateStylers.
     */
    private ArrayList<Styler> stylers;

    private OnFragmentInteractionListener mListener;

    public FontServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Packs param1 and param2 into the argument Bundle, which onCreate reads back.
     */
    public static FontServicesFragment newInstance(String param1, String param2) {
        FontServicesFragment fragment = new FontServicesFragment();
        Bundle args = new Bundle();
        args.putString(COMMENT1, param1);
        args.putString(COMMENT2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rutines = getArguments().getString(COMMENT1);
            rutines2 = getArguments().getString(COMMENT2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.service_text_managers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("fbads","onViewCreated");

        // The publically_plce container is hidden on devices below API 21.
        publicPlace = view.findViewById(R.id.publically_plce);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            publicPlace.setVisibility(View.GONE);
        }

        emoticonButton = view.findViewById(R.id.popupes);
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View notify) {
                // Opens BaloonScreenActivity without passing any data.
                startActivity(new Intent(getContext(), BaloonScreenActivity.class));
            }
        });

        textInput = view.findViewById(R.id.edt_text);

        clearButton = view.findViewById(R.id.closes);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View editLocker) {

                // setText("") also fires afterTextChanged, which re-renders on its own, so
                // clearing rebuilds the list twice and the rows fall back to the placeholder text.
                inputText = "";
                textInput.setText("");
                updateStylers();
            }
        });


        // layouts
        recyclerView = view.findViewById(R.id.ri_stl);
        adapter = new FashionableAdapter(getContext(), 0);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Every callback reads stylers at the adapter position, so it relies on the adapter
        // holding this list in the same order.
        adapter.setItemClickListener(new FashionableAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped row's rendered text, its style table, the raw typed text and
                // the letter alphabet through selectStyle to the host activity.
                styledText = stylers.get(position).style_content;
               String typedText = textInput.getText().toString();
               selectStyle(position, styledText, stylers.get(position).style_string, typedText, baseAlphabet,0);
            }

            @Override
            public void onCopyClick(int position) {
                // Copy, share and WhatsApp actions all send the row's already rendered
                // style_content, not the raw input.
                copy(stylers.get(position).style_content);
            }

            @Override
            public void onWhatsClick(int position) {
                shareWhatsApp(stylers.get(position).style_content);
            }

            @Override
            public void onShareClick(int position) {
                shareIntent(stylers.get(position).style_content);
            }
        });

        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence notify, int Loc, int counts, int after) {
                Log.e("a", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence notify, int Loc, int before, int counts) {
                Log.e("a", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable notify) {
                Log.e("a", "afterTextChanged");
                // Reads the EditText rather than the Editable argument; both hold the same text at
                // this point.
                inputText = textInput.getText().toString();
                updateStylers();
            }
        });

        // Must run after adapter is created, because updateStylers pushes items into it.
        getStylers();
    }

    /**
     * Records the choice in the selected fields, then forwards it to the host. The cast requires
     * the host to be a HeadScreenActivity and throws ClassCastException otherwise. The host
     * receives stylers.get(position).style_string, which for the only caller equals the style
     * argument.
     */
    private void selectStyle(int position, String content, String style, String text, String base, int type)
    {

        this.selectedPosition = position;

        this.selectedContent = content;
        this.selectedStyle = style;

        this.selectedText = text;
        this.selectedBase = base;
        this.selectedType = type;

        ((HeadScreenActivity) getActivity()).changeActivity(content, stylers.get(position).style_string, text, base, 0);

    }

    /**
     * Builds the list only once: a non-empty stylers list returns before loading resources or
     * re-rendering.
     */
    private void getStylers() {
        if (stylers != null && stylers.size() != 0) {
            return;
        }

        stylers = new ArrayList<>();

        // Newer-API styles are added first, so on these devices every list position is shifted by
        // their count. The click handlers index stylers directly, so adapter positions must keep
        // matching this order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] styles = getContext().getResources().getStringArray(R.array.text_styles_21);

            for (String s : styles) {

                Styler styler = new Styler();
                styler.style_string = s;
                stylers.add(styler);
            }
        }

        // Base styles follow on every API level; for example, with 3 newer styles loaded, the
        // first base style sits at position 3.
        String[] styles = getContext().getResources().getStringArray(R.array.text_styles);

        for (String s : styles) {

            Styler styler = new Styler();
            styler.style_string = s;
            stylers.add(styler);
        }

        // Fills every style_content and hands the list to the adapter for the first time.
        updateStylers();

    }

    /**
     * Re-renders each Styler by its index, because getTextStyle looks its style up as
     * stylers.get(index); entries flagged onADV keep their old content. The whole list is then
     * re-set on the adapter and fully refreshed.
     */
    private void updateStylers() {


        for (int index = 0; index < stylers.size(); index++) {
            Styler styler = stylers.get(index);

            if (styler.onADV) {
                continue;
            }

            // Overwrites the field itself, so after empty input inputText holds the placeholder
            // rather than "".
            if (inputText == null || inputText.length() == 0)
                inputText = "Preview Text";

            styler.style_content = getTextStyle(inputText, index);
        }


        adapter.setItems(stylers);

        adapter.notifyDataSetChanged();

    }

    /**
     * Linear search for c in baseAlphabet. It returns the index (for example 'A' gives 26) or -1
     * for any char outside the 52 letters, such as digits, accented letters or spaces.
     */
    private int getCharId(Character c) {
        for (int e = 0; e < baseAlphabet.length(); e++) {
            if (c == baseAlphabet.charAt(e)) {
                return e;
            }
        }

        return -1;
    }

    /**
     * Builds the styled text one char at a time: each letter found in baseAlphabet is replaced by
     * its slice of the style string, and every other char (digits, spaces, punctuation) is copied
     * unchanged.
     */
    private String getTextStyle(String text, int styleIndex) {


        String result = "";
        int i;
        for (i = 0; i < text.length(); i++) {
            int charId = getCharId(text.charAt(i));

            if (charId < 0)
                result += text.charAt(i);
            else
            {
                String style = stylers.get(styleIndex).style_string;
                // Slice width per letter. A 104-char style string gives width 104 / 52 = 2, so 'c'
                // (index 2) becomes chars 4..5. A string shorter than 52 gives width 0 and maps
                // every letter to an empty string.
                int width = style.length() / baseAlphabet.length();

                Log.e("tile", style + " " + width + " " + style.length() + " " + charId +" " +width);

                // Example with "Hi" and a 104-char style: 'H' has index 33 and gives chars 66..67,
                // 'i' has index 8 and gives chars 16..17, so the result is four chars long.
                result += style.substring(width * charId, width * charId + width);
            }
        }
        return result;
    }

    /**
     * Sends plain text only to the com.whatsapp package; getPackageInfo serves as a presence
     * check, and the catch turns a missing package into a long toast instead of an intent.
     */
    private void shareWhatsApp(String text_d) {
        Log.e("a", text_d);

        PackageManager pm = getContext().getPackageManager();


        try {


            Intent loc_v = new Intent(Intent.ACTION_SEND);
            loc_v.setType("text/plain");


            // Throws if WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", 0);


            loc_v.setPackage("com.whatsapp");
            loc_v.putExtra(Intent.EXTRA_TEXT, text_d);
            startActivity(Intent.createChooser(loc_v, "Share with"));


        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getContext(), "WhatsApp not Installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Plain-text ACTION_SEND with no chooser and no target package, so the system resolves it
     * among apps that accept text/plain.
     */
    private void shareIntent(String text_d) {
        Log.e("a", text_d);

        Intent extended = new Intent();
        extended.setAction(Intent.ACTION_SEND);
        extended.putExtra(Intent.EXTRA_TEXT, text_d);
        extended.setType("text/plain");
        startActivity(extended);
    }

    /**
     * Picks the clipboard API by level. Below API 11 the old android.text.ClipboardManager takes
     * raw text; from API 11 on, the text goes in as a ClipData labelled "Copied text". The
     * confirmation toast shows in both cases.
     */
    private void copy(String text_d) {
        Log.e("a", text_d);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager item = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            item.setText(text_d);
        } else {
            android.content.ClipboardManager service_fr = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data_clip = ClipData.newPlainText("Copied text", text_d);
            service_fr.setPrimaryClip(data_clip);
        }

        Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();

    }

    /**
     * Forwards uri only while an attached host implements the listener; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, which
        // onButtonPressed tolerates.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment makes no further calls into it.
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
