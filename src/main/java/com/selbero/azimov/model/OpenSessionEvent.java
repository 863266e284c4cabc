package com.selbero.azimov.model;

import android.content.Context;

import com.selbero.azimov.util.EventBus;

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

    /**
     * Posts this event, so that the session opens.
     */
    public void open() {
        EventBus.post(this);
    }

    /**
     * The session types there are.
     */
    public static String[] getSessionTypes(Context context) {
        return EntityTypes.typesOf("sessions");
    }
}
