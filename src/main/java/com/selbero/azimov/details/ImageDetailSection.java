package com.selbero.azimov.details;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbero.azimov.util.ImageUtils;
import com.selbero.azimov.util.UiUtils;

import org.json.JSONObject;

/**
 * A section with a picture above its text; the picture loads from its URL.
 */
public abstract class ImageDetailSection extends DetailSection {

    private ImageView image;
    private Bitmap picture;

    protected ImageDetailSection(String kind, String title, String text, JSONObject settings) {
        super(kind, title, text, settings);
    }

    protected abstract String getPictureUrl();

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(parent.getContext());
        view.addView(image, new LinearLayout.LayoutParams(UiUtils.dpToPx(96), UiUtils.dpToPx(96)));
        view.addView(super.createView(view));
        return view;
    }

    /** Shows the picture, or none. */
    public void setPicture(Bitmap picture) {
        this.picture = picture;
        bindImage();
    }

    public void bindImage() {
        if (image != null) {
            image.setImageBitmap(picture);
        }
    }

    /** Loads the picture from its URL, where it has one, and shows it. */
    public void downloadImage() {
        String url = getPictureUrl();
        if (UiUtils.isNotEmpty(url)) {
            ImageUtils.BitmapRequest.create(url, (key, bitmap, found) -> setPicture(bitmap)).load();
        }
    }
}
