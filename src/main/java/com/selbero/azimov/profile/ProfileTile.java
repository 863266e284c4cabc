package com.selbero.azimov.profile;

/**
 * A tile of the user's profile screen: its title, one column wide or across the whole row.
 */
public class ProfileTile {

    private final String title;
    private final boolean fullWidth;

    public ProfileTile(String title, boolean fullWidth) {
        this.title = title;
        this.fullWidth = fullWidth;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }
}
