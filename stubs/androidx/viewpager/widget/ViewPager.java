// Stand-in for the AndroidX ViewPager, written for this project: it keeps the current page and its
// neighbours made through the adapter, shows the current one and tells its listeners of a switch:
// once laid out, a switch scrolls smoothly, settling and then idle when the page is reached.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike AndroidX, which lays pages side by side and lets the user swipe between them, this stacks
 * the page views, hides all but the current one and takes no touch input.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Fixed at one, the AndroidX default, because there is no setOffscreenPageLimit.
     */
    private static final int OFFSCREEN = 1;
    private final Map<Integer, Object> items = new TreeMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (Map.Entry<Integer, Object> item : items.entrySet()) adapter.destroyItem(this, item.getKey(), item.getValue());
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        boolean smooth = changed && isLaidOut();
        List<OnPageChangeListener> told = new ArrayList<>(listeners);
        if (smooth) for (OnPageChangeListener listener : told) listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        current = item;
        populate();
        if (!changed) return;
        for (OnPageChangeListener listener : told) listener.onPageSelected(item);
        int page = item;
        Runnable reached = () -> {
            for (OnPageChangeListener listener : told) listener.onPageScrolled(page, 0f, 0);
            if (smooth) for (OnPageChangeListener listener : told) listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        };
        // Listeners get a single onPageScrolled at offset zero once the page is reached, unlike
        // AndroidX, which reports many offsets during a scroll.
        if (smooth) post(reached); else reached.run();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        adapter.startUpdate(this);
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> item = it.next();
            if (item.getKey() >= count || Math.abs(item.getKey() - current) > OFFSCREEN) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
                it.remove();
            }
        }
        for (int i = Math.max(0, current - OFFSCREEN); i <= Math.min(count - 1, current + OFFSCREEN); i++) {
            if (!items.containsKey(i)) items.put(i, adapter.instantiateItem(this, i));
        }
        adapter.finishUpdate(this);
        showCurrent();
    }

    /** Only the current page's view is visible. */
    private void showCurrent() {
        Object page = items.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) showCurrent();
    }
}
