/*
 * Searches a view tree depth first for the first ViewPager and adds a page change listener that
 * tells the Listener whether the scroll state is anything other than idle. stop only sets a flag
 * that the listener checks; the page listener stays attached to the pager. When the tree has no
 * pager, nothing is registered and the Listener is never called.
 */
package platform.core.scroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells its listener, until stopped, whether the pages of the view pager in a view are moving
 * (dragged or settling) or at rest.
 */
public class ScrollTracker {

    public interface Listener {
        void onAnimating(boolean animating);
    }

    /**
     * Once set, this flag is never cleared, so a stopped tracker stays silent for good.
     */
    private boolean stopped;

    public ScrollTracker(View view, Context context, Listener listener) {
        ViewPager pager = findPager(view);
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (!stopped) {
                        // Dragging and settling both report true; only SCROLL_STATE_IDLE reports
                        // false.
                        listener.onAnimating(state != ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            });
        }
    }

    public void stop() {
        stopped = true;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // The instanceof test in the loop condition ends the walk at views that are not groups,
        // and each child's whole subtree is searched before its next sibling.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }
}
