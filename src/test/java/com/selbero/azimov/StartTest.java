/*
 * Checks that starting at "/" shows the "Azimov" title first. A navigation posted on EventBus then
 * adds a Screen fragment under the navigation's URL tag and sets the action bar title.
 */
package com.selbero.azimov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.util.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Empty fragment whose type the tag lookup below checks for.
     */
    public static class Screen extends Fragment {
    }

    @Test
    public void startShowsTheNamedScreenThenPostedOnes() {
        MainActivity activity = AppStart.start("/");
        assertEquals("Azimov", AppStart.visibleTexts(activity).get(0));

        com.selbero.azimov.navigation.Navigation nav = com.selbero.azimov.navigation.Navigation.create(Screen.class);
        nav.setTitle("Next");
        EventBus.post(nav);
        // No looper idling happens between the post and this lookup, so the fragment must be
        // findable right after the post.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(nav.urlString(false)) instanceof Screen);
        assertEquals("Next", activity.getActionBar().getTitle().toString());
        activity.finish();
    }
}
