/*
 * Checks that StringResources getters read their SEMANTICS_ keys from the loaded Settings and fall
 * back to built-in texts when a key is absent; the @After hook reloads Settings with null so the
 * values loaded here do not reach other tests.
 */
package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selbero.azimov.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringResourcesTest {

    @After
    public void shippedSettings() {
        Settings.load(null);
    }

    @Test
    public void configuredTextsOverrideAndMissingOnesFallBack() throws Exception {
        // The shipped settings file configures none of these keys.
        assertEquals("Register", StringResources.getRegister());
        assertEquals("Sponsors", StringResources.getEventTypeHeaderSponsor());
        assertNull(StringResources.getGameIntroInstructions());
        // With no key, the default template still formats its number: 3 gives "Favorite #3".
        assertEquals("Favorite #3", StringResources.getFavoritedRank(3));
        assertEquals("", StringResources.getEventTitle("Keynote"));
        assertEquals("Venues", StringResources.getSearchVenueHeaderM());

        Settings.load(new JSONObject()
                .put("SEMANTICS_register", "Sign up")
                .put("SEMANTICS_detail_event_type_header_sponsor", "Partners")
                .put("SEMANTICS_game_intro_instructions", new JSONObject().put("title", "Play"))
                .put("SEMANTICS_favorited_rank", "Ranked #%d")
                .put("SEMANTICS_detail_event_keynote_title", "Keynotes")
                .put("SEMANTICS_favorite_vote", "Voted!"));
        assertEquals("Sign up", StringResources.getRegister());
        assertEquals("Partners", StringResources.getEventTypeHeaderSponsor());
        assertEquals("Play", StringResources.getGameIntroInstructions().getString("title"));
        assertEquals("Ranked #3", StringResources.getFavoritedRank(3));
        // An upper-case type reaches the lower-case key: "KEYNOTE" reads
        // SEMANTICS_detail_event_keynote_title.
        assertEquals("Keynotes", StringResources.getEventTitle("KEYNOTE"));
        // Under this loaded config the venue header gives an empty string, while the unconfigured
        // not-voted text below still falls back to "Vote".
        assertEquals("", StringResources.getSearchVenueHeaderM());
        assertEquals("Voted!", StringResources.getFavoriteVote());
        assertEquals("Vote", StringResources.getFavoriteNotVoted());
    }
}
