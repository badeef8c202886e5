/*
 * Renders the typed text in every digit style and lists the results. onViewCreated wires the clear
 * button, the text watcher and a FashionableAdapter, then getStylers builds one Styler per
 * digitStyles entry and renders once. Each edit or clear calls updateStylers, which slices each
 * style string per digit of baseDigits, writes style_content and refreshes the adapter. Row clicks
 * index stylers by adapter position to copy, share, or pass the style to the host
 * HeadScreenActivity with type 2 and baseDigits.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.AdapterChat.FashionableAdapter;
import ixdavel.appsuper.ChatStyle.HeadScreenActivity;
import ixdavel.appsuper.R;
import ixdavel.appsuper.others.Styler;

import java.util.ArrayList;

/**
 * Digit counterpart of the letter-style fragment: renders the typed text in each of the number
 * styles in digitStyles.
 */
public class PriceAlphabetFragement extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String COMMENT1 = "param1";
    private static final String COMMENT12 = "param2";

    /**
     * Copied from the arguments in onCreate; null when no arguments were set.
     */
    private String rutines;
    private String rutines2;

    /**
     * Latest text of textInput, updated by the watcher and reset by the clear button.
     */
    private String inputText;
    private EditText textInput;
    private RecyclerView recyclerView;
    FashionableAdapter adapter;
    private String styledText;
    private ArrayList<Styler> stylers;
    /**
     * Only these ten chars are restyled; a digit's position here equals its own value and picks
     * its slice.
     */
    private String baseDigits = "0123456789";
    ImageView clearButton;
    /**
     * Style tables in list order. getTextStyle divides each entry's length by 10 to get its slice
     * width, so only the first multiple of ten chars of an entry is ever used.
     */
    String[] digitStyles = new String[]{
            "\u24ff\u278a\u278b\u278c\u278d\u278e\u278f\u2790\u2791\u2792",
            "\u24ff\u2776\u2777\u2778\u2779\u277a\u277b\u277c\u277d\u277e",
            "0\u20e31\u20e32\u20e33\u20e34\u20e35\u20e36\u20e37\u20e38\u20e39\u20e3",
            "\u24ea\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468",
            "0123456789",
            "\uff10\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19",
            "\u24aa\u2474\u2475\u2476\u2477\u2478\u2479\u247a\u247b\u247c",
            "\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079",
            "\u2080\u2081\u2082\u2083\u2084\u2085\u2086\u2087\u2088\u2089",
            "\u24ea\u24f5\u24f6\u24f7\u24f8\u24f9\u24fa\u24fb\u24fc\u24fd"};

    private OnFragmentInteractionListener mListener;

    public PriceAlphabetFragement() {
    }

    /**
     * Stores param1 and param2 in the argument Bundle for onCreate.
     */
    public static PriceAlphabetFragement newInstance(String param1, String param2) {
        PriceAlphabetFragement fragment = new PriceAlphabetFragement();
        Bundle args = new Bundle();
        args.putString(COMMENT1, param1);
        args.putString(COMMENT12, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rutines = getArguments().getString(COMMENT1);
            rutines2 = getArguments().getString(COMMENT12);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fm_numbers, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textInput = view.findViewById(R.id.edt_text);
        clearButton = view.findViewById(R.id.closes);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View notify) {
                // setText("") also fires afterTextChanged, so the list is re-rendered there and
                // again by the explicit call below.
                inputText = "";
                textInput.setText("");
                updateStylers();
            }
        });

        recyclerView = view.findViewById(R.id.ri_stl);
        adapter = new FashionableAdapter(getContext(), 0);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Every callback reads stylers at the adapter position, relying on the adapter holding the
        // same list in the same order.
        adapter.setItemClickListener(new FashionableAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the tapped row's rendered text, its style table, the raw typed text and
                // baseDigits to the host with type 2; the cast throws unless the host is a
                // HeadScreenActivity.
                styledText = stylers.get(position).style_content;
                String typedText = textInput.getText().toString();

                Log.e("text", "Cl: " + styledText + " " + stylers.get(position).style_string + " " + typedText);

                ((HeadScreenActivity) getActivity()).changeActivity(styledText, stylers.get(position).style_string, typedText, baseDigits, 2);
            }

            @Override
            public void onCopyClick(int position) {
                // Copy and share actions use the row's rendered style_content.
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
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                Log.e("a", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                Log.e("a", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                Log.e("a", "afterTextChanged");
                // Every edit re-renders all styles from the new text.
                inputText = textInput.getText().toString();
                updateStylers();

            }
        });

        // Must follow adapter creation, because updateStylers writes into adapter.
        getStylers();
    }

    /**
     * Runs its body once; a non-empty stylers list returns before rebuilding or rendering.
     */
    private void getStylers() {
        if (stylers != null && stylers.size() > 0) {
            return;
        }

        stylers = new ArrayList<>();


        // One Styler per digitStyles entry in the same order, which keeps stylers.get(index)
        // matched with digitStyles[index] in updateStylers.
        for (String s : digitStyles) {

            Styler styler = new Styler();
            styler.style_string = s;


            stylers.add(styler);
        }

        updateStylers();

    }

    /**
     * Recomputes style_content for each Styler not flagged onADV, then re-sets the whole list on
     * the adapter and refreshes it.
     */
    private void updateStylers() {


        // Bounded by digitStyles rather than stylers, which is valid only while getStylers
        // builds exactly one Styler per entry.
        for (int index = 0; index < digitStyles.length; index++) {

            Styler styler = stylers.get(index);

            if (styler.onADV) {
                continue;
            }

            // Null or empty input becomes all ten digits, and this overwrites the field itself.
            // Digit d takes slice d, so each row shows its full table in order.
            if (inputText == null || inputText.length() == 0)
                inputText = "0123456789";


            styler.style_content = getTextStyle(inputText, index);

        }


        adapter.setItems(stylers);

        adapter.notifyDataSetChanged();

    }

    /**
     * Linear search that returns the char's index in baseDigits (for example '7' gives 7), or -1
     * for any other char.
     */
    private int getCharId(Character c) {
        for (int e = 0; e < baseDigits.length(); e++) {
            if (c == baseDigits.charAt(e)) {
                return e;
            }
        }
        return -1;
    }

    /**
     * Builds the result char by char: non-digits are copied as they are, and each digit is
     * replaced by its width-sized slice of this style's table. Example with width 1: "a5" becomes
     * "a" followed by char 5 of the style.
     */
    private String getTextStyle(String text, int styleIndex) {

        String result = "";
        int i;
        for (i = 0; i < text.length(); i++) {
            int charId = getCharId(text.charAt(i));

            if (charId < 0) {
                result += text.charAt(i);

            } else {
                String style = stylers.get(styleIndex).style_string;


                // With a null or empty style string a digit appends nothing, so it is dropped from
                // the output rather than copied.
                if (style != null && style.length() != 0 && baseDigits != null && baseDigits.length() != 0) {


                    // A 10-char entry gives width 1 and a 20-char one gives width 2, so '3' becomes
                    // chars 6..7. Any remainder past a multiple of ten is never used.
                    int width = style.length() / (baseDigits.length());


                    Log.e("tile", style + " " + width + " " + style.length() + " " + charId + " " + width);

                    result += style.substring(width * charId, width * charId + width);
                }
            }
        }
        return result;
    }

    /**
     * Limits the send intent to the com.whatsapp package; if getPackageInfo cannot find it, the
     * catch shows a long toast and nothing is started.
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
     * Plain-text ACTION_SEND with no target, started directly without a chooser.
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
     * Below API 11 the old text clipboard is used; from API 11 on, the text is stored as ClipData
     * labelled "Copied text". A toast confirms either way.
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
     * Calls the host listener only when one was set in onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no calls reach the host after detach.
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
