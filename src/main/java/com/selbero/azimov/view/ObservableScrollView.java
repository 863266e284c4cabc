package com.selbero.azimov.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.selbero.azimov.core.bus.AppBus;
import com.selbero.azimov.events.ScrollChangedEvent;

/**
 * A scroll view that posts each change of its scroll position as a ScrollChangedEvent and knows
 * whether a finger is scrolling it.
 */
public class ObservableScrollView extends ScrollView {

    private boolean scrolling;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        scrolling = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        AppBus.post(new ScrollChangedEvent(top));
    }
}
