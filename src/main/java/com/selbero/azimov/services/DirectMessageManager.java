package com.selbero.azimov.services;

/**
 * The user's direct messages.
 */
public class DirectMessageManager {

    /**
     * Posted when a direct message has come in; hasUnread tells whether any are still unread.
     */
    public static class NewDirectMessageEvent {

        public final boolean hasUnread;

        public NewDirectMessageEvent(boolean hasUnread) {
            this.hasUnread = hasUnread;
        }
    }
}
