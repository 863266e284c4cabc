package com.selbero.azimov.actions;

import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.util.EventBus;

/**
 * What the user can do with their account from a screen.
 */
public final class AccountActions {

    private AccountActions() {
    }

    /**
     * Logs the user out; with switchEvents the app then goes back to its start to pick an event.
     */
    public static void logout(boolean switchEvents) {
        AccountManager.getInstance().logout();
        if (switchEvents) {
            EventBus.post(Navigation.forPath("/"));
        }
    }
}
