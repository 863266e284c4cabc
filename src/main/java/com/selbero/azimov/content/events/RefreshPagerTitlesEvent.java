package com.selbero.azimov.content.events;

/**
 * The titles of the shown pages changed, so their tabs are to be made anew.
 */
public class RefreshPagerTitlesEvent {
}
