package com.selbero.azimov.core;

/**
 * The app's look and feel values under the name the details screens use.
 */
public class Preferences extends com.selbero.azimov.model.Preferences {
}
