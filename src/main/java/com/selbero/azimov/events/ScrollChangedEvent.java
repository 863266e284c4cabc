package com.selbero.azimov.events;

/**
 * A details page scrolled to the given vertical position.
 */
public class ScrollChangedEvent {

    private final int scrollY;

    public ScrollChangedEvent(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getScrollY() {
        return scrollY;
    }
}
