// Stand-in for the AndroidX RecyclerView, written for this project: a scrolling view that makes a
// holder per adapter item and lays the items out in rows of the layout manager's span count,
// re-binding them when the adapter's data changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndroidX, whose RecyclerView extends ViewGroup and binds only the items in view, this
 * makes and binds a holder for every item and keeps them all in nested LinearLayouts.
 */
public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layout;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.recycler = null;
        adapter = newAdapter;
        holders.clear();
        if (adapter != null) adapter.recycler = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) return holder.position;
        }
        return NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        for (int i = 0; i < rows.getChildCount(); i++) ((ViewGroup) rows.getChildAt(i)).removeAllViews();
        rows.removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        // With no layout manager, items go in one column here, whereas AndroidX lays out nothing
        // until a manager is set.
        int spans = layout == null ? 1 : layout.spanCount();
        LinearLayout row = null;
        int used = 0;
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
            if (holder == null || holder.type != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.type = type;
                if (pos < holders.size()) holders.set(pos, holder); else holders.add(holder);
            }
            holder.position = pos;
            adapter.onBindViewHolder(holder, pos);

            int span = Math.min(spans, layout == null ? 1 : layout.spanSize(pos));
            if (row == null || used + span > spans) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            used += span;
            ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    given == null ? LayoutParams.WRAP_CONTENT : given.height, span);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect out = new Rect();
                decoration.getItemOffsets(out, holder.itemView, this, new State());
                offsets.left += out.left;
                offsets.top += out.top;
                offsets.right += out.right;
                offsets.bottom += out.bottom;
            }
            // Decoration offsets, summed over all decorations, become plain margins; unlike
            // AndroidX, decorations get no onDraw or onDrawOver calls.
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            row.addView(holder.itemView, params);
        }
        while (holders.size() > count) holders.remove(holders.size() - 1);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recycler;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Unlike AndroidX, which waits for the next layout pass, this rebuilds and rebinds every
         * item at once, and there are no notifyItem calls.
         */
        public final void notifyDataSetChanged() {
            if (recycler != null) recycler.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {}
    }

    public static class State {}

    /** Gives the span count and item spans for the layout. */
    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }
}
