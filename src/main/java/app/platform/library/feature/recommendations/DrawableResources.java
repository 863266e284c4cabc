/*
 * Holds two app drawable resource ids as constants for the recommendations screens; the private
 * constructor prevents instances.
 */
package app.platform.library.feature.recommendations;

import com.selbero.azimov.R;

/**
 * The recommendations screens' drawable resources.
 */
public final class DrawableResources {

    public static final int recommendation_icon_image = R.drawable.recommendation_icon_image;
    public static final int recommendation_rating_icon = R.drawable.recommendation_rating_icon;

    private DrawableResources() {
    }
}
