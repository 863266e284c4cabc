package com.selbero.azimov.core;

import com.selbero.azimov.details.DetailSections;

/**
 * The details sections under the name the details screens make them by.
 */
public class DefaultDetailSections extends DetailSections {
}
