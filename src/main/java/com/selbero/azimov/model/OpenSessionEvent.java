package com.selbero.azimov.model;

/**
 * Asks the host to open a session.
 */
public class OpenSessionEvent {

    private final long sessionId;

    public OpenSessionEvent(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }
}
