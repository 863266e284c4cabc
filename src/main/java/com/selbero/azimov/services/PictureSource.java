package com.selbero.azimov.services;

/**
 * A place the user's photo can be imported from.
 */
public enum PictureSource {
    LINKEDIN
}
