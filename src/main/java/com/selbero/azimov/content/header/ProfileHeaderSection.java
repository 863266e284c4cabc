/*
 * Makes a header section of kind "header" whose title and text are both the object's name, with
 * its picture URL taken from the object; removePicture clears the shown image.
 */
package com.selbero.azimov.content.header;

import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.details.ImageDetailSection;

import org.json.JSONObject;

/**
 * The header of a data object's details: its picture and name.
 */
public class ProfileHeaderSection extends ImageDetailSection {

    private final DataObject dataObject;

    public ProfileHeaderSection(DataObject dataObject, JSONObject settings) {
        super("header", dataObject.name(), dataObject.name(), settings);
        this.dataObject = dataObject;
    }

    @Override
    protected String getPictureUrl() {
        return dataObject.getPictureUrl();
    }

    public void removePicture() {
        setPicture(null);
    }
}
