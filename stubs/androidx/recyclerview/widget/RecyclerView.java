// Stand-in for AndroidX's RecyclerView. The real library is an AAR that Maven cannot put on the
// class path, so this is a plain scrolling list: one child per adapter item, laid out in the
// layout manager's orientation. It recycles nothing; the lists it shows are short.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {

    private Adapter adapter;
    // Holds the item views; made by setLayoutManager inside a scroller of its orientation.
    private LinearLayout items;
    private boolean reverse;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only a LinearLayoutManager is accepted; any other layout manager fails this cast,
        // whereas AndroidX takes any.
        LinearLayoutManager linear = (LinearLayoutManager) layout;
        removeAllViews();
        ViewGroup scroller = linear.orientation == LinearLayout.HORIZONTAL
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        items = new LinearLayout(getContext());
        items.setOrientation(linear.orientation);
        scroller.addView(items);
        addView(scroller);
        reverse = linear.reverse;
        bind();
    }

    /**
     * Changes show at once, so the animator is not used.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here; AndroidX's setAdapter accepts null.
        adapter.recyclerView = this;
        bind();
    }

    /**
     * Makes and binds a view holder for every item.
     */
    @SuppressWarnings("unchecked")
    private void bind() {
        if (items == null || adapter == null) {
            return;
        }
        items.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0; AndroidX asks the adapter's getItemViewType for each
            // position.
            ViewHolder holder = adapter.onCreateViewHolder(items, 0);
            adapter.onBindViewHolder(holder, i);
            if (reverse) {
                items.addView(holder.itemView, 0);
            } else {
                items.addView(holder.itemView);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Rebinds every item of the list showing this adapter.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
