/*
 * Holds a section's kind, tab title, text and settings, and renders the text as a padded TextView;
 * image sections place a picture above this view.
 */
package com.selbero.azimov.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbero.azimov.util.UiUtils;

import org.json.JSONObject;

/**
 * One section of a data object's details: its kind, the title of its tab and its text.
 */
public class DetailSection {

    private final String kind;
    private final String title;
    private final String text;
    private final JSONObject settings;

    public DetailSection(String kind, String title, String text, JSONObject settings) {
        this.kind = kind;
        this.title = title;
        this.text = text;
        this.settings = settings;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // 16 dp is converted to pixels, so the padding keeps the same physical size at any screen
        // density; each call builds a new view.
        int padding = UiUtils.dpToPx(16);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }
}
