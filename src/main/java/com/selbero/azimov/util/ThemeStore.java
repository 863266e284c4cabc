/*
 * Applies a Typeface style either as a StyleSpan over a copy of some text or by restyling a
 * TextView's current typeface. Each of of, get and from returns a new instance and does not use
 * the context.
 */
package com.selbero.azimov.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Applies the theme's text styles (Typeface styles: normal, bold, italic, bold italic).
 */
public final class ThemeStore {

    public static ThemeStore of(Context context) {
        return new ThemeStore();
    }

    public static ThemeStore get(Context context) {
        return of(context);
    }

    public static ThemeStore from(Context context) {
        return of(context);
    }

    public SpannableStringBuilder applyTextStyle(CharSequence text, int style) {
        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        // The span covers the whole copy, and its exclusive-inclusive flag means text appended at
        // the end also takes the style.
        styled.setSpan(new StyleSpan(style), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return styled;
    }

    public void applyTextStyle(TextView view, int style) {
        // Starts from the view's current typeface, so the family is kept and only the style
        // changes.
        view.setTypeface(view.getTypeface(), style);
    }

    public SpannableStringBuilder styledTitle(CharSequence title, int style) {
        return applyTextStyle(title, style);
    }
}
