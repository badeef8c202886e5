package ixdavel.appsuper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out as a screen of 1000 x 4000 px would, so that its rows can be read and tapped.
 */
final class Rows {

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }
}
