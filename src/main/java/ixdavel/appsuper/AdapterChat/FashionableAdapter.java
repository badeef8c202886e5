/*
 * Lists Styler items in a RecyclerView where each non-ad row shows a one-based number and the
 * item's style_content in the layout chosen by the constructor's topic, while items with onADV set
 * become ad rows built from unique_playstore_mob. getItemViewType yields 3 or topic,
 * onCreateViewHolder inflates from that, and onBindViewHolder fills text rows and attaches four
 * click handlers: the whole row plus the copy, share and whats buttons. Each handler forwards the
 * bound position to the ItemClickListener from setItemClickListener and does nothing while it is
 * null. setItems swaps the list reference without any notify call.
 */
package ixdavel.appsuper.AdapterChat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.R;
import ixdavel.appsuper.others.Styler;

import java.util.ArrayList;
import java.util.List;

public class FashionableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Styler> items;
    final Context context;
    /**
     * Layout used for every non-ad row, set once from the constructor's open argument: 0
     * item_styler, 1 picture_watermark, 2 picture_handwrite.
     */
    private int topic = 0;

    public FashionableAdapter(Context context, int open) {
        this.context = context;
        this.topic = open;
        this.items = new ArrayList<>();

    }

    /**
     * Types 0 to 2 share StylersViewHolder, so each of those layouts must contain all five ids it
     * looks up, because bind attaches listeners to the three buttons; type 3 gets an ad holder
     * that only keeps its root.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_watermark, parent, false);

        } else if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_styler, parent, false);

        } else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_handwrite, parent, false);

        } else if (viewType == 3) {
            return new NativeAdmobAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unique_playstore_mob, parent, false));


        } else {
            return null;
        }
        return new StylersViewHolder(v);

    }
    /**
     * With topic fixed, an instance only ever produces two view types, its topic and 3; items.get
     * throws for a position outside the list.
     */
    @Override
    public int getItemViewType(int position) {
      Styler model = items.get(position);
        // view type 3 marks an ad slot; everything else uses the adapter's topic layout
        if (model.onADV) {
            return 3;
        } else return topic;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Styler model = items.get(position);

        // Ad rows get no data and no listeners; the position is only logged.
        if (getItemViewType(position) == 3) {
            Log.e("abc", position + ".....");

        } else {
            final StylersViewHolder stylersHolder = (StylersViewHolder) holder;
            // Ad rows still count toward positions, so numbers skip over them: with an ad at
            // position 1, position 2 shows "3".
            stylersHolder.numberText.setText("" + (position + 1));
            stylersHolder.styledText.setText(model.style_content);
            Log.e("a", model.style_content);
            // Each setOnClickListener replaces whatever handler a recycled view held for its
            // previous item; every handler reports the position as it was at bind time.
            stylersHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(position);

                }
            });
            // The button callbacks receive only the position, not the Styler, and the interface
            // decides what copying, sharing or the whats action actually does.
            stylersHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onCopyClick(position);

                }
            });
            stylersHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onShareClick(position);

                }
            });
            stylersHolder.whatsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onWhatsClick(position);

                }
            });

        }

    }


    /**
     * Replaces the reference only; the adapter keeps using whatever list is passed, and null makes
     * getItemCount return 0.
     */
    public void setItems(List<Styler> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows.
        return items == null ? 0 : items.size();
    }


    /**
     * Implementers must provide all four callbacks: a row tap calls onItemClick, and each button
     * calls its own method.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onWhatsClick(int position);

        void onShareClick(int position);

        void onCopyClick(int position);

    }
    /**
     * Null until setItemClickListener is called; each click handler checks it before calling.
     */
    ItemClickListener itemClickListener;



    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Finds the number, text and three button views once per inflated row; rowView is the root
     * that takes whole-row taps.
     */
    public static class StylersViewHolder extends RecyclerView.ViewHolder {
        private final TextView numberText;
        private final TextView styledText;
        private final ImageButton copyButton;
        private final ImageButton whatsButton;
        private final ImageButton shareButton;

        View rowView;

        public StylersViewHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.font_no);
            styledText = view.findViewById(R.id.font_kont);
            copyButton = view.findViewById(R.id.press_kop);
            whatsButton = view.findViewById(R.id.chates);
            shareButton = view.findViewById(R.id.next_share);
            this.rowView = view;


        }
    }

    /**
     * Keeps only the ad layout's root; onBindViewHolder never binds anything into it.
     */
    private static class NativeAdmobAdViewHolder extends RecyclerView.ViewHolder {
        View container;

        NativeAdmobAdViewHolder(View view) {
            super(view);
            container = view;


        }


    }



}
