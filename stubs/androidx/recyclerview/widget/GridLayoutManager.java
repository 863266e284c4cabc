// Stand-in for the AndroidX GridLayoutManager, written for this project: the span count and the
// item spans that RecyclerView lays its rows out with, and where each item falls in them.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;
    private SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        lookup = spanSizeLookup;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return lookup != null ? lookup : new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        /** The column the item starts in: a row wraps when the item doesn't fit after the one before. */
        public int getSpanIndex(int position, int spanCount) {
            return place(position, spanCount)[0];
        }

        /** The row the item is in. */
        public int getSpanGroupIndex(int position, int spanCount) {
            return place(position, spanCount)[1];
        }

        private int[] place(int position, int spanCount) {
            int column = 0;
            int row = 0;
            for (int i = 0; i < position; i++) {
                column += Math.min(spanCount, getSpanSize(i));
                if (column + Math.min(spanCount, getSpanSize(i + 1)) > spanCount) {
                    column = 0;
                    row++;
                }
            }
            return new int[] {column, row};
        }
    }
}
