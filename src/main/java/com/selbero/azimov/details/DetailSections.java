package com.selbero.azimov.details;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.selbero.azimov.content.events.RefreshPagerTitlesEvent;
import com.selbero.azimov.core.bus.AppBus;
import com.selbero.azimov.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The sections of a details screen, one page each, in the section order: the kinds it names come
 * first in its order, the others after them as given.
 */
public class DetailSections {

    private List<String> order = Collections.emptyList();
    private List<DetailSection> sections = Collections.emptyList();
    private final SparseArray<ObservableScrollView> pages = new SparseArray<>();

    public void setSectionOrder(List<String> order) {
        this.order = order;
    }

    /** Takes the sections, shows them on the pages made so far and has the tab titles made anew. */
    public void setSections(List<DetailSection> newSections) {
        List<DetailSection> sorted = new ArrayList<>(newSections);
        sorted.sort(Comparator.comparingInt(s -> order.contains(s.getKind()) ? order.indexOf(s.getKind()) : order.size()));
        sections = sorted;
        for (int i = 0; i < pages.size(); i++) {
            fill(pages.valueAt(i), pages.keyAt(i));
        }
        AppBus.post(new RefreshPagerTitlesEvent());
    }

    public int getCount() {
        return sections.size();
    }

    public CharSequence getTitle(int position) {
        return position < sections.size() ? sections.get(position).getTitle() : "";
    }

    /** The page of the section, its content below the given top padding. */
    public View createView(Context context, int position, int padding) {
        ObservableScrollView page = new ObservableScrollView(context);
        page.setPadding(0, padding, 0, 0);
        page.setClipToPadding(false);
        fill(page, position);
        pages.put(position, page);
        return page;
    }

    private void fill(ObservableScrollView page, int position) {
        page.removeAllViews();
        if (position < sections.size()) {
            page.addView(sections.get(position).createView(page));
        }
    }

    /** The page made for the section, or null. */
    public View getSectionView(int position) {
        return pages.get(position);
    }

    /** The page of the selected section is in the selected state, the others not. */
    public void selectSection(int position) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setSelected(pages.keyAt(i) == position);
        }
    }

    /** The section at the position the digits name, else the first. */
    public int findSection(String digits) {
        int position = Integer.parseInt(digits);
        return position < sections.size() ? position : 0;
    }

    public void destroy() {
        pages.clear();
        sections = Collections.emptyList();
    }
}
