package com.selbero.azimov.core;

/**
 * The data object under the name the details screens use.
 */
public abstract class DataObject extends com.selbero.azimov.model.DataObject {

    protected DataObject(long id, String externalId, String name) {
        super(id, externalId, name);
    }
}
