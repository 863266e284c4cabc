package com.selbero.azimov.data;

/**
 * The app's look and feel values under the name the profile screens use.
 */
public class Preferences extends com.selbero.azimov.model.Preferences {
}
