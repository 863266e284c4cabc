package com.selbero.azimov.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Shows pictures stored with the event's content (file paths) in image views.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** One picture into one view, with a placeholder while it is missing. */
    public static class Request {

        private final ImageView view;
        private final String picture;
        private Drawable placeholder;

        private Request(ImageView view, String picture) {
            this.view = view;
            this.picture = picture;
        }

        public static Request create(ImageView view, String picture) {
            return new Request(view, picture);
        }

        public Request placeholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public void load() {
            Drawable loaded = TextUtils.isEmpty(picture) ? null : Drawable.createFromPath(picture);
            view.setImageDrawable(loaded != null ? loaded : placeholder);
        }
    }
}
