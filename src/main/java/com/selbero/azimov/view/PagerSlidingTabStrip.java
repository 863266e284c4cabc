/*
 * Shows one tab per page of a ViewPager in a horizontally scrolling row held in an inner
 * LinearLayout. setViewPager stores the pager, listens for page selection so it can bold the
 * matching tab, and builds the tabs. notifyDataSetChanged rebuilds the tabs from the adapter's
 * page titles using the stored text colour and caps setting, and each tab's tap moves the pager to
 * its page. Text colour and caps reach only tabs built after they are set. setShouldExpand, by
 * contrast, restyles existing tabs at once and is also remembered for later rebuilds.
 */
package com.selbero.azimov.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a view pager, titled with the page titles; a tap on a tab shows
 * its page, and the current page's tab is bold.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager pager;
    private boolean shouldExpand;
    private boolean allCaps;
    private int textColor = Color.BLACK;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the inner row to the strip's width when the tabs are
        // narrower, so expanded tabs can share that width.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    /** Adds a listener to the pager's page changes; call after setViewPager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // pager is null until setViewPager runs, so calling this earlier throws.
        pager.addOnPageChangeListener(listener);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs at once so the strip matches the pager's adapter; the pager must already
        // have an adapter, because its count is read without a null check.
        notifyDataSetChanged();
    }

    /**
     * Makes the tabs anew from the pager's pages.
     */
    public void notifyDataSetChanged() {
        if (pager == null) {
            return;
        }
        // Old tabs are dropped first so that repeated calls do not stack duplicate tabs.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(textColor);
            tab.setAllCaps(allCaps);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            int position = i;
            // This per-iteration copy gives each tab's listener its own page index.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab);
        }
        // Fresh tabs start with default layout params, so this reapplies the stored width mode to
        // them.
        setShouldExpand(shouldExpand);
        // A rebuild fires no page-selected callback, so the bold tab is set here from the pager's
        // current page.
        select(pager.getCurrentItem());
    }

    /**
     * Whether the tabs share the strip's width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Zero width with weight 1 splits the row evenly, so three tabs each take a third.
            // Otherwise each tab is as wide as its text plus padding.
            tabs.getChildAt(i).setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
