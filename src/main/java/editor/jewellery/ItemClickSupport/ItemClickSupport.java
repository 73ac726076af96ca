/*
 * Adds item clicks to a RecyclerView, which offers none of its own. The constructor registers a
 * child-attach listener that gives every item view, as it attaches, one shared click listener.
 * That listener finds the view's holder and reports its adapter position to the listener set
 * through setOnItemClickListener. Instances come only from addTo, and the setter returns this so
 * calls can be chained.
 */
package editor.jewellery.ItemClickSupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Click listener for the items of a RecyclerView: each attached item view gets a click listener
 * that reports its adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Until a listener is set, taps on items are consumed and do nothing.
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter changes
                // are pending; the value is passed on unchanged.
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set again on each attach, including for recycled views, so it replaces any click
                // listener the adapter put on the item view itself.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
