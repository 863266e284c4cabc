/*
 * Launches the app under Robolectric at a navigation path, optionally posts search text on the
 * event bus, then prints the screen's texts and renders the window into a PNG. The other screen
 * tests reuse start and visibleTexts as helpers. start builds MainActivity through setup and
 * drains the main looper, so its result is ready to read. visibleTexts reads the action bar title
 * and then walks the content view depth first through collect. save measures, lays out and draws
 * the decor view itself, so it needs an activity that start has already set up.
 */
package com.selbero.azimov;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbero.azimov.analytics.events.BaseListFragment;
import com.selbero.azimov.util.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric at the screen that -Dscreen names (its navigation path), posts
 * the search text that -Dsearch gives, prints the texts that screen shows and saves a picture of it
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void show() throws IOException {
        // With no -Dscreen property the app opens at the root path "/".
        String screen = System.getProperty("screen", "/");
        MainActivity activity = start(screen);
        String search = System.getProperty("search");
        if (search != null) {
            EventBus.post(new BaseListFragment.SearchTextEvent(search));
            // The search event is handled on the main looper, so idling lets the screen update
            // before its texts are read.
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen " + screen + " shows:");
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        save(activity, png);
        System.out.println("Saved " + png.getAbsolutePath());
    }

    static MainActivity start(String path) {
        // The path rides in the EXTRA_PATH extra, and MainActivity picks the screen from it.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_PATH, path);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // setup() runs create, start, resume and visible; idling afterwards runs work those steps
        // posted, so the views hold their data when returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The action bar's title, then the texts of the shown text views, in layout order.
     */
    static List<String> visibleTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        ActionBar actionBar = activity.getActionBar();
        // An activity without an action bar, or one with a null title, simply adds no title entry.
        if (actionBar != null && actionBar.getTitle() != null) {
            texts.add(actionBar.getTitle().toString());
        }
        collect(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole; null covers a missing content view.
        if (view == null || !view.isShown()) {
            return;
        }
        // Empty text views add nothing, so blank labels do not appear in the returned list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(MainActivity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The picture size is fixed at 480 by 800 pixels; EXACTLY measure specs force the root to
        // that size.
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The drawing holds real pixels because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
