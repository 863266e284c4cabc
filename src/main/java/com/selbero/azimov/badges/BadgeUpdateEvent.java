package com.selbero.azimov.badges;

/**
 * Posted when the user's badges have changed.
 */
public class BadgeUpdateEvent {
}
