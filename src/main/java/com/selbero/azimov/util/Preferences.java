package com.selbero.azimov.util;

/**
 * The app's look and feel values under the name the recommendations screens use.
 */
public class Preferences extends com.selbero.azimov.model.Preferences {
}
