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
 * styles in values_ensertion.
 */
public class PriceAlphabetFragement extends Fragment {

    private static final String COMMENT1 = "param1";
    private static final String COMMENT12 = "param2";

    private String rutines;
    private String rutines2;

    private String kontent;
    private EditText enput_tex;
    private RecyclerView risycal_wiews;
    FashionableAdapter edapter;
    private String graph_kom;
    private ArrayList<Styler> graphers;
    /**
     * A digit's index here selects its slice in every style entry.
     */
    private String basic_stl = "0123456789";
    ImageView rebg_img;
    /**
     * Each entry holds ten equal-width slices in digit order 0-9, so its length must be a multiple
     * of ten. Array order is also list order and click position.
     */
    String[] values_ensertion = new String[]{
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

        enput_tex = (EditText) view.findViewById(R.id.edt_text);
        rebg_img = (ImageView) view.findViewById(R.id.closes);
        rebg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View notify) {
                // Reset first: setText("") also fires the watcher, which refreshes the list a
                // second time.
                kontent = "";
                enput_tex.setText("");
                updateStylers();
            }
        });

        risycal_wiews = (RecyclerView) view.findViewById(R.id.ri_stl);
        edapter = new FashionableAdapter(getContext(), 0);
        risycal_wiews.requestFocus();
        risycal_wiews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        risycal_wiews.setAdapter(edapter);
        edapter.setItemClickListener(new FashionableAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int val_r) {
                graph_kom = graphers.get(val_r).style_content;
                String text_s = enput_tex.getText().toString();

                // The host is cast to HeadScreenActivity, so any other host throws. The trailing
                // argument is 2 here, unlike the letter fragment's 0.
                Log.e("text", "Cl: " + graph_kom + " " + graphers.get(val_r).style_string + " " + text_s);

                ((HeadScreenActivity) getActivity()).changeActivity(graph_kom, graphers.get(val_r).style_string, text_s, basic_stl, 2);
            }

            @Override
            public void onCopyClick(int val_r) {
                copy(graphers.get(val_r).style_content);
            }

            @Override
            public void onWhatsClick(int val_r) {
                shareWhatsApp(graphers.get(val_r).style_content);
            }

            @Override
            public void onShareClick(int val_r) {
                shareIntent(graphers.get(val_r).style_content);
            }
        });

        enput_tex.addTextChangedListener(new TextWatcher() {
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
                kontent = enput_tex.getText().toString();
                updateStylers();

            }
        });

        // Must follow adapter creation, because updateStylers writes into edapter.
        getStylers();
    }

    private void getStylers() {
        // Keeps an existing list, so recreating the view does not add duplicate styles.
        if (graphers != null && graphers.size() > 0) {
            return;
        }

        graphers = new ArrayList<>();


        for (String s : values_ensertion) {

            Styler relaying = new Styler();
            relaying.style_string = s;


            graphers.add(relaying);
        }

        updateStylers();

    }

    private void updateStylers() {


        // Bounded by values_ensertion rather than graphers, which is valid only while getStylers
        // builds exactly one Styler per entry.
        for (int loca = 0; loca < values_ensertion.length; loca++) {

            Styler update_s = graphers.get(loca);

            // Entries flagged onADV are left as they are.
            if (update_s.onADV) {
                continue;
            }

            if (kontent == null || kontent.length() == 0)
                kontent = "0123456789";


            update_s.style_content = getTextStyle(kontent, loca);

        }


        edapter.setItems(graphers);

        edapter.notifyDataSetChanged();

    }

    /**
     * Returns the digit's value 0-9, or -1 for any non-digit.
     */
    private int getCharId(Character c) {
        for (int e = 0; e < basic_stl.length(); e++) {
            if (c == basic_stl.charAt(e)) {
                return e;
            }
        }
        return -1;
    }

    /**
     * Replaces each digit with its slice of the chosen style. Non-digits are copied unchanged, and
     * a digit is dropped entirely when the style string is empty or null.
     */
    private String getTextStyle(String text_t, int wrirder) {

        String buff_r = "";
        int i;
        for (i = 0; i < text_t.length(); i++) {
            int loc = getCharId(text_t.charAt(i));

            if (loc < 0) {
                buff_r += text_t.charAt(i);

            } else {
                String alks = graphers.get(wrirder).style_string;


                if (alks != null && alks.length() != 0 && basic_stl != null && basic_stl.length() != 0) {


                    // A 10-char entry gives tel 1, and a 20-char entry gives tel 2, so '3' becomes
                    // chars 6..7. Any remainder past a multiple of ten is never used.
                    int tel = alks.length() / (basic_stl.length());


                    Log.e("tile", alks + " " + tel + " " + alks.length() + " " + loc + " " + tel);

                    buff_r += alks.substring(tel * loc, tel * loc + tel);
                }
            }
        }
        return buff_r;
    }

    private void shareWhatsApp(String text_d) {
        Log.e("a", text_d);

        PackageManager pm = getContext().getPackageManager();


        try {


            Intent loc_v = new Intent(Intent.ACTION_SEND);
            loc_v.setType("text/plain");


            // Throws if WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", 0);


            // Pins the chooser to that one package.
            loc_v.setPackage("com.whatsapp");
            loc_v.putExtra(Intent.EXTRA_TEXT, text_d);
            startActivity(Intent.createChooser(loc_v, "Share with"));


        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getContext(), "WhatsApp not Installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void shareIntent(String text_d) {
        Log.e("a", text_d);

        Intent extended = new Intent();
        extended.setAction(Intent.ACTION_SEND);
        extended.putExtra(Intent.EXTRA_TEXT, text_d);
        extended.setType("text/plain");
        startActivity(extended);
    }

    private void copy(String text_d) {
        Log.e("a", text_d);
        // Older devices use the text clipboard API, and newer ones a labelled plain-text clip.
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

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null unless the host implements the interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
