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

/**
 * Shows the typed text re-rendered in every letter style as a list, with tap, copy, WhatsApp and
 * share actions on each row.
 */
public class FontServicesFragment extends Fragment {

    private static final String COMMENT1 = "param1";
    private static final String COMMENT2 = "param2";

    private String rutines;
    private String rutines2;
    String TAG = "chat";

    int location_s;
    String fight_sence_basic;
    String fight_sence_front;
    String kontent_k;
    String base_grapg_stl;
    int diff_d;

    private String kontent;
    private EditText enuput_font;
    private Button prss_to_on;
    private ImageView rebg_img;
    private RecyclerView risycla;
    FashionableAdapter edapter;

    private RelativeLayout reltv_alow;
    private String fight_sences;

    /**
     * Order matters: a letter's index here picks its slice in every style string, so style
     * resources must list glyphs in this same order.
     */
    private String basic_font = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";


    private ArrayList<Styler> Arr_styl;

    private OnFragmentInteractionListener mListener;

    public FontServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in the Bundle so they are restored when the system recreates the fragment
     * through the empty constructor.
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

        reltv_alow = (RelativeLayout) view.findViewById(R.id.publically_plce);
        // Hidden below Lollipop; other API levels leave its visibility as set by the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            reltv_alow.setVisibility(View.GONE);
        }

        prss_to_on = (Button) view.findViewById(R.id.popupes);
        prss_to_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View notify) {
                startActivity(new Intent(getContext(), BaloonScreenActivity.class));
            }
        });

        enuput_font = (EditText) view.findViewById(R.id.edt_text);

        rebg_img = (ImageView) view.findViewById(R.id.closes);
        rebg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View editLocker) {

                // Reset first: setText("") also fires the text watcher, which reads the now-empty
                // field and refreshes the list again.
                kontent = "";
                enuput_font.setText("");
                updateStylers();
            }
        });


        // layouts
        risycla = (RecyclerView) view.findViewById(R.id.ri_stl);
        edapter = new FashionableAdapter(getContext(), 0);
        risycla.requestFocus();
        risycla.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        risycla.setAdapter(edapter);
        edapter.setItemClickListener(new FashionableAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                fight_sences = Arr_styl.get(position).style_content;
               String fight_sencess = enuput_font.getText().toString();
               showAds(position, fight_sences, Arr_styl.get(position).style_string, fight_sencess, basic_font,0);
            }

            @Override
            public void onCopyClick(int position) {
                copy(Arr_styl.get(position).style_content);
            }

            @Override
            public void onWhatsClick(int position) {
                shareWhatsApp(Arr_styl.get(position).style_content);
            }

            @Override
            public void onShareClick(int position) {
                shareIntent(Arr_styl.get(position).style_content);
            }
        });

        enuput_font.addTextChangedListener(new TextWatcher() {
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
                kontent = enuput_font.getText().toString();
                updateStylers();
            }
        });

        // Must run after edapter is created, because updateStylers pushes items into it.
        getStylers();
    }

    /**
     * Stores the tapped style on the fragment and hands it to the host, so the host must be a
     * HeadScreenActivity or the cast throws.
     */
    private void showAds(int location_s, String fight_sence_basic, String fight_sence_front, String kontent_k,String base_grapg__stl, int diff_d )
    {

        this.location_s = location_s;

        this.fight_sence_basic = fight_sence_basic;
        this.fight_sence_front = fight_sence_front;

        this.kontent_k = kontent_k;
        this.base_grapg_stl = base_grapg__stl;
        this.diff_d = diff_d;

        ((HeadScreenActivity) getActivity()).changeActivity(fight_sence_basic, Arr_styl.get(location_s).style_string, kontent_k, base_grapg__stl,0);

    }

    /**
     * Keeps an existing list, so recreating the view does not duplicate styles.
     */
    private void getStylers() {
        if (Arr_styl != null && Arr_styl.size() != 0) {
            return;
        }

        Arr_styl = new ArrayList<>();

        // Newer-API styles are added first, so on these devices every list position is shifted by
        // their count. The click handlers index Arr_styl directly, so adapter positions must keep
        // matching this order.
        if (Build.VERSION.SDK_INT >= 21) {
            String[] Der_styl = getContext().getResources().getStringArray(R.array.text_styles_21);

            for (String s : Der_styl) {

                Styler relaying = new Styler();
                relaying.style_string = s;
                Arr_styl.add(relaying);
            }
        }

        String[] Der_styl = getContext().getResources().getStringArray(R.array.text_styles);

        for (String s : Der_styl) {

            Styler relaying = new Styler();
            relaying.style_string = s;
            Arr_styl.add(relaying);
        }

        updateStylers();

    }

    private void updateStylers() {


        for (int loca = 0; loca < Arr_styl.size(); loca++) {
            Styler update_s = Arr_styl.get(loca);

            // Entries flagged onADV keep their current content and are never restyled.
            if (update_s.onADV) {
                continue;
            }

            // Overwrites the field itself, so after an empty input kontent holds the placeholder
            // rather than "".
            if (kontent == null || kontent.length() == 0)
                kontent = "Preview Text";

            update_s.style_content = getTextStyle(kontent, loca);
        }


        edapter.setItems(Arr_styl);

        edapter.notifyDataSetChanged();

    }

    /**
     * Case-sensitive lookup: returns 0..51 for a-z then A-Z, and -1 for any other char.
     */
    private int getCharId(Character c) {
        for (int e = 0; e < basic_font.length(); e++) {
            if (c == basic_font.charAt(e)) {
                return e;
            }
        }

        return -1;
    }

    /**
     * Builds the styled text one char at a time: each letter found in basic_font is replaced by
     * its slice of the style string, and every other char (digits, spaces, punctuation) is copied
     * unchanged.
     */
    private String getTextStyle(String text_t, int wrirder) {


        String buff_r = "";
        int i;
        for (i = 0; i < text_t.length(); i++) {
            int loc = getCharId(text_t.charAt(i));

            if (loc < 0)
                buff_r += text_t.charAt(i);
            else
            {
                String alks = Arr_styl.get(wrirder).style_string;
                // Slice width per letter. A 104-char style string gives tel = 104 / 52 = 2, so 'c'
                // (index 2) becomes chars 4..5. A string shorter than 52 gives tel 0 and maps
                // every letter to an empty string.
                int tel = alks.length() / basic_font.length();

                Log.e("tile", alks + " " + tel + " " + alks.length() + " " + loc +" " +tel);

                buff_r += alks.substring(tel * loc, tel * loc + tel);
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


            // Pins the chooser to that one package, so no other share targets are offered.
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
        // Below Honeycomb only the older text clipboard API exists; newer devices get a plain-text
        // ClipData.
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
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it has left.
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
