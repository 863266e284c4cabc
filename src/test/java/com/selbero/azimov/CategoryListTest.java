/*
 * Robolectric tests of the /categories screen over a small seeded category tree. seed adds
 * Keynotes and Tracks at the top level, with Mobile and Cloud under Tracks, plus three sessions
 * linked to categories. tap finds a visible list row by its title, clicks it and idles, so the
 * next screen can be read at once. Settings are reset after each test, and each test finishes its
 * own activity.
 */
package com.selbero.azimov;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.view.AzimovAdListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    private static void seed() {
        // Keynotes (1) holds Opening, Mobile (3) holds Apps and Tracks (2) holds Roadmap directly;
        // Keynotes has filter 1, and the Tracks branch has filter 2.
        for (String sql : new String[] {
                "INSERT INTO categories (_id, type, name, parent_id, filter_id) VALUES (1, 'session', 'Keynotes', 0, 1),"
                        + " (2, 'session', 'Tracks', 0, 2), (3, 'session', 'Mobile', 2, 2), (4, 'session', 'Cloud', 2, 2)",
                "INSERT INTO sessions (_id, name) VALUES (10, 'Opening'), (11, 'Apps'), (12, 'Roadmap')",
                "INSERT INTO category_items (category_id, item_id) VALUES (1, 10), (3, 11), (2, 12)"}) {
            EventDatabase.getCurrent().getWritableDatabase().execSQL(sql);
        }
    }

    /** Taps the list row (header or category) titled with the text. */
    private static void tap(MainActivity activity, String text) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows carry their title in text1, while category rows use IdResources.title;
            // the check tries text1 first.
            TextView title = row.findViewById(android.R.id.text1) != null ? row.findViewById(android.R.id.text1) : row.findViewById(IdResources.title);
            if (title != null && text.contentEquals(title.getText())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reaching this line means no visible row had that title, and the assertion error names
        // the text that was looked for.
        throw new AssertionError("no row " + text);
    }

    @After
    public void reset() {
        Settings.load(null);
    }

    @Test
    public void listShowsHeadersAndCategoriesLeafOpensSessionsParentOpensChildren() {
        seed();
        MainActivity activity = AppStart.start("/categories");
        // The top level shows an "All" row, a "Categories" header and only the categories whose
        // parent is 0, so Mobile and Cloud stay hidden.
        assertEquals(asList("Azimov", "All", "Categories", "Keynotes", "Tracks"), AppStart.visibleTexts(activity));

        tap(activity, "Tracks");
        // Opening a parent lists its children by name, Cloud before Mobile, under an "All Tracks"
        // row and a header.
        assertEquals(asList("Azimov", "All Tracks", "Tracks", "Cloud", "Mobile"), AppStart.visibleTexts(activity));

        tap(activity, "Mobile");
        // Mobile has no children, so tapping it lists its sessions instead, here only Apps.
        assertEquals(asList("Azimov", "Apps"), AppStart.visibleTexts(activity));
        activity.finish();
    }

    @Test
    public void paramThatIsNoCategoryIdListsAllCategories() {
        seed();
        MainActivity activity = AppStart.start("/");
        Navigation categories = Navigation.forPath("/categories");
        // "all" is not a category id, so the screen falls back to the top-level list.
        categories.setParam("all");
        EventBus.post(categories);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("Azimov", "All", "Categories", "Keynotes", "Tracks"), AppStart.visibleTexts(activity));
        activity.finish();
    }

    @Test
    public void allRowListsSessionsOfCategoryAndItsSubCategories() {
        seed();
        MainActivity activity = AppStart.start("/categories");
        tap(activity, "Tracks");
        tap(activity, "All Tracks");
        // All Tracks collects Roadmap from Tracks itself and Apps from its child Mobile; Opening
        // belongs to Keynotes and is left out.
        assertEquals(asList("Azimov", "Apps", "Roadmap"), AppStart.visibleTexts(activity));
        activity.finish();
    }

    @Test
    public void emptyTypeShowsEmptyViewFilterTabReloadsAndAdsFollowTheScreen() throws Exception {
        // The relaxed syntax, with unquoted keys and single quotes, is accepted by org.json. It
        // turns on a filter strip with two filters.
        Settings.load(new JSONObject("{CONFIG_filter_strip_enabled_session: true,"
                + " CONFIG_category_filters: [{id: 1, name: 'Day 1'}, {id: 2, name: 'Day 2'}]}"));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_PATH, "/categories")).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = screen.get();
        // Before seeding, the strip shows an "All" tab and the two filter tabs, and the list shows
        // the empty view.
        assertEquals(asList("Azimov", "All", "Day 1", "Day 2", "Nothing here yet", "Check back later for updates."),
                AppStart.visibleTexts(activity));

        // Seeding after the screen has loaded means the data only appears if the tab click reloads
        // the list.
        seed();
        ((ViewGroup) activity.findViewById(IdResources.tab_strip)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("Azimov", "All", "Day 1", "Day 2", "Categories", "Tracks"), AppStart.visibleTexts(activity));

        // adsResumed is private, so reflection reads it to check that the list pauses and resumes
        // its ads along with the activity.
        Field ads = AzimovAdListView.class.getDeclaredField("adsResumed");
        ads.setAccessible(true);
        View list = activity.findViewById(android.R.id.list);
        screen.pause();
        assertEquals(false, ads.get(list));
        screen.resume();
        assertEquals(true, ads.get(list));
        activity.finish();
    }
}
