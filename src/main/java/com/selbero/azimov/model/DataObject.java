package com.selbero.azimov.model;

import java.io.Serializable;

/**
 * One object of the event's content (a session, venue, attendee, page...), as stored in the event
 * database: its id, external id, type and name.
 */
public abstract class DataObject implements Serializable {

    private final long id;
    private final String externalId;
    private final String name;

    protected DataObject(long id, String externalId, String name) {
        this.id = id;
        this.externalId = externalId;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getExternalId() {
        return externalId != null ? externalId : "";
    }

    public String name() {
        return name;
    }

    /** The URL of its picture, or null. */
    public String getPictureUrl() {
        return null;
    }

    public String getBigPictureUrl() {
        return getPictureUrl();
    }

    /**
     * The type its details screen shows it as, e.g. "session" or "et_speaker_bio".
     */
    public abstract String getDetailDisplayType();
}
