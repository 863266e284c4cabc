package com.selbero.azimov.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Colours text with a colour faded by an alpha from 0 (hidden) to 1 (as is).
 */
public class AlphaForegroundColorSpan extends ForegroundColorSpan {

    private float alpha = 1.0f;

    public AlphaForegroundColorSpan(int color) {
        super(color);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(getForegroundColor());
        paint.setAlpha(Math.round(Color.alpha(getForegroundColor()) * alpha));
    }
}
