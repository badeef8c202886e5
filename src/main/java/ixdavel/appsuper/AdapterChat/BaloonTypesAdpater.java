/*
 * Shows a list of Styler items in a RecyclerView, choosing each row's layout from the topic number
 * given to the constructor, or an ad layout for items whose onADV flag is set. getItemViewType
 * maps an item to view type 3 or to topic, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only the non-ad rows with a one-based number and the item's
 * style_content. The list starts empty and setItems swaps it wholesale without calling any notify
 * method. Row taps go to the listener from setItemClickListener, if one is set.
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

public class BaloonTypesAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; setItems may set it to null, and getItemCount then reports 0 so no row is
     * created or bound.
     */
    List<Styler> items;

    final Context context;
    /**
     * Layout selector for every non-ad row, fixed by the constructor's open argument: 0 gives
     * item_styler, 1 picture_watermark, 2 picture_handwrite.
     */
    private int topic = 0;

    public BaloonTypesAdpater(Context context, int open) {
        this.context = context;
        this.topic = open;
        items = new ArrayList<>();


    }

    /**
     * Types 0 to 2 all share StylersViewHolder, so each of those layouts must contain the font_no,
     * font_kont, press_kop, chates and next_share ids that bind touches; type 3 gets a holder that
     * only keeps its root view.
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
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unique_adv_store, parent, false));


        } else {
            return null;
        }
        return new StylersViewHolder(v);

    }
    /**
     * Because topic never changes, one adapter instance only produces two view types: its topic
     * and 3.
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

        // Ad rows are only logged; the inflated ad layout is shown as it is, with no item data
        // bound into it.
        if (getItemViewType(position) == 3) {
            Log.e("abc", position + ".....");

        } else {
            final StylersViewHolder stylersHolder = (StylersViewHolder) holder;
            // Numbering is one-based and counts ad rows too: with an ad at position 2, the row at
            // position 3 shows "4".
            stylersHolder.numberText.setText("" + (position + 1));
            stylersHolder.styledText.setText(model.style_content);
            Log.e("a",model.style_content);
            // All three action buttons are hidden here, so tapping the whole row is the only
            // interaction.
            stylersHolder.copyButton.setVisibility(View.GONE);
            stylersHolder.shareButton.setVisibility(View.GONE);
            stylersHolder.whatsButton.setVisibility(View.GONE);
            // The handler is replaced on every bind and reports the position captured when the row
            // was bound; the null check lets rows be tapped before any listener is set.
            stylersHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(position);

                }
            });

        }

    }


    public void setItems(List<Styler> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public interface ItemClickListener {
        void onItemClick(int position);


    }

ItemClickListener itemClickListener;



    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the row's views once per inflation so later binds reuse them; rowView is the
     * inflated root that receives row clicks.
     */
    public static class StylersViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView styledText;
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
     * Keeps the ad layout's root view; nothing is bound into it.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        View container;

        NativeAdViewHolder(View view) {
            super(view);
            container = view;


        }


    }


}
