package com.selbero.azimov.services;

import java.util.Locale;

/**
 * A social network an attendee imports from; it reads as its lower-case name.
 */
public enum SocialNetwork {
    LINKEDIN;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
