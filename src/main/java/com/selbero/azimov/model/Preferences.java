/*
 * Resolves look-and-feel values from up to three layers: a value stored on the device, a setting
 * found by key, and a bundled Android resource. Booleans check the device store first, then
 * Settings, then the given default. Colours and drawables ask the dynamic Theme first and fall
 * back to the resource. Each nested lookup is made with a context, given a resource id through
 * withKey, then read with get.
 */
package com.selbero.azimov.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.selbero.azimov.Controller;
import com.selbero.azimov.Settings;
import com.selbero.azimov.ui.Theme;

/**
 * The app's look and feel values: a setting or a dynamic theme value where one is set, else the
 * bundled resource.
 */
public class Preferences {

    public static int getInt(String key, int defaultValue) {
        return Settings.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The device value wins and Settings only supplies the fallback, so once putBoolean stores
        // a key, later changes to the setting for that key no longer show.
        return stored().getBoolean(key, Settings.getBoolean(key, defaultValue));
    }

    /**
     * Keeps the value on the device; getBoolean gives it from then on.
     */
    public static void putBoolean(String key, boolean value) {
        stored().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences stored() {
        // Opened on each call from the application context, so it works without an activity.
        return Controller.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static int getColor(Context context, int colorRes) {
        return ColorLookup.from(context).withKey(colorRes).get();
    }

    /**
     * The text style set under the key, else the bundled integer resource.
     */
    public static int resolveStyle(Context context, String key, int styleRes) {
        // The resource default is read before the setting is checked, so styleRes must exist even
        // when the setting is present.
        return Settings.getInt(key, context.getResources().getInteger(styleRes));
    }

    /**
     * The last segment of a URL or path, e.g. "intro.mp4" for "https://host/media/intro.mp4".
     */
    public static String getBaseName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name != null ? name : url;
    }

    public static DrawableLookup get(int drawableRes) {
        return DrawableLookup.from(Controller.getAppContext()).withKey(drawableRes);
    }

    /**
     * Looks up one value by its bundled resource id.
     */
    public abstract static class Lookup<T, L extends Lookup<T, L>> {

        protected final Context context;
        protected int resId;

        Lookup(Context context) {
            this.context = context;
        }

        /**
         * The self-typed parameter L lets withKey return the concrete subclass, so a chain such as
         * ColorLookup.from(context).withKey(id).get() keeps its result type without a cast at the
         * call site.
         */
        @SuppressWarnings("unchecked")
        public L withKey(int resId) {
            this.resId = resId;
            return (L) this;
        }

        public L setResource(int resId) {
            return withKey(resId);
        }

        public abstract T get();
    }

    /**
     * A drawable, or a plain colour drawable where the resource is a colour.
     */
    public static class DrawableLookup extends Lookup<Drawable, DrawableLookup> {

        DrawableLookup(Context context) {
            super(context);
        }

        public static DrawableLookup from(Context context) {
            return new DrawableLookup(context);
        }

        public static DrawableLookup of(Context context) {
            return from(context);
        }

        @Override
        public Drawable get() {
            // A colour resource becomes a ColorDrawable through ColorLookup, so a themed colour
            // also applies where a drawable id points at a colour.
            if ("color".equals(context.getResources().getResourceTypeName(resId))) {
                return new ColorDrawable(ColorLookup.from(context).withKey(resId).get());
            }
            Drawable themed = Theme.GetDrawable.with(context).res(resId).get();
            // The bundled drawable is loaded only when the theme gives null for this id.
            return themed != null ? themed : ContextCompat.getDrawable(context, resId);
        }

        public Drawable toDrawable() {
            return get();
        }
    }

    public static class ColorLookup extends Lookup<Integer, ColorLookup> {

        ColorLookup(Context context) {
            super(context);
        }

        public static ColorLookup from(Context context) {
            return new ColorLookup(context);
        }

        @Override
        public Integer get() {
            Integer themed = Theme.GetColor.with(context).res(resId).get();
            // The theme's colour when it has one, else the bundled colour resource.
            return themed != null ? themed : ContextCompat.getColor(context, resId);
        }
    }

    public static class IntegerLookup extends Lookup<Integer, IntegerLookup> {

        IntegerLookup(Context context) {
            super(context);
        }

        public static IntegerLookup from(Context context) {
            return new IntegerLookup(context);
        }

        @Override
        public Integer get() {
            // The resource's entry name is used as the Settings key, e.g. an integer resource
            // named columns is looked up under "columns", with the bundled integer as the default.
            return Settings.getInt(context.getResources().getResourceEntryName(resId),
                    context.getResources().getInteger(resId));
        }
    }

    public static class DimensionLookup extends Lookup<Integer, DimensionLookup> {

        DimensionLookup(Context context) {
            super(context);
        }

        public static DimensionLookup of(Context context) {
            return new DimensionLookup(context);
        }

        @Override
        public Integer get() {
            // The pixel size comes straight from resources; no setting or theme is consulted.
            return context.getResources().getDimensionPixelSize(resId);
        }
    }
}
