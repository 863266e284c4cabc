/*
 * Gives a tab strip the action bar's background and text colours, reading both through the strip's
 * own context.
 */
package com.selbero.azimov.util;

import android.content.Context;

import com.selbero.azimov.ColorResources;
import com.selbero.azimov.R;
import com.selbero.azimov.view.PagerSlidingTabStrip;

/**
 * Styles tab strips.
 */
public class TabStripStyler {

    /**
     * Gives the strip the action bar's colours.
     */
    public static void style(PagerSlidingTabStrip strip) {
        Context context = strip.getContext();
        strip.setBackgroundColor(context.getColor(R.color.actionbar_bg));
        // The strip keeps this colour only for the tabs it builds later in notifyDataSetChanged,
        // so tabs that already exist keep their old colour until then.
        strip.setTextColor(context.getColor(ColorResources.actionbar_textColor));
    }
}
