package com.selbero.azimov.profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's profile tiles, in the order they were added.
 */
public class ProfileTileStore extends ArrayList<ProfileTile> {

    /**
     * A copy of the tiles as they are now.
     */
    public List<ProfileTile> getAll() {
        return new ArrayList<>(this);
    }
}
