package com.selbero.azimov.data;

/**
 * The session opener under the name the notes screens use.
 */
public class OpenSessionEvent extends com.selbero.azimov.model.OpenSessionEvent {

    public OpenSessionEvent(long sessionId) {
        super(sessionId);
    }
}
