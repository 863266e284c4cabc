package com.selbero.azimov;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.data.model.ProductModel;
import app.recommendations.screen.RecommendationsComponent;

import com.pritelor.core.activity.theme.ActivityThemer;
import com.selbero.azimov.analytics.events.BeaconSettingsFragment;
import com.selbero.azimov.analytics.events.DetailsFragment;
import com.selbero.azimov.analytics.events.InterstitialVideoFragment;
import com.selbero.azimov.analytics.events.MyProfileFragment;
import com.selbero.azimov.analytics.events.NotesFragment;
import com.selbero.azimov.analytics.events.SearchResultsFragment;
import com.selbero.azimov.analytics.events.SessionCategoriesFragment;
import com.selbero.azimov.analytics.events.SessionListFragment;
import com.selbero.azimov.analytics.events.TabbedPagerFragment;
import com.selbero.azimov.analytics.events.VideoFragment;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.model.OpenSessionEvent;
import com.selbero.azimov.model.Session;
import com.selbero.azimov.pojo.Nav;
import com.selbero.azimov.util.EventBus;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: it sets the app going and shows one screen at a time, first the one its start
 * names (the navigation extra, else the path extra, else "/"), then any screen that a posted
 * navigation names; a navigation with only a data object shows its details, one marked as a new task
 * starts a new launcher showing it, and the recommendations component's path shows its screen.
 */
public class MainActivity extends AppCompatActivity {

    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_NAVIGATION = "navigation";

    /**
     * The screens that a navigation path names.
     */
    public static final Map<String, Class<? extends Fragment>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("/notes", TabbedPagerFragment.class);
        SCREENS.put("/notes/all", NotesFragment.class);
        SCREENS.put("/beacons", BeaconSettingsFragment.class);
        SCREENS.put("/video", VideoFragment.class);
        SCREENS.put("/interstitial", InterstitialVideoFragment.class);
        SCREENS.put("/profile", MyProfileFragment.class);
        SCREENS.put("/search", SearchResultsFragment.class);
        SCREENS.put("/sessions", SessionListFragment.class);
        SCREENS.put("/categories", SessionCategoriesFragment.class);
    }

    /** The launcher made last. */
    public static WeakReference<MainActivity> shown = new WeakReference<>(null);

    private ActivityThemer themer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themer = new ActivityThemer(this);
        // Only the launcher made last shows the navigations.
        if (shown.get() != null) {
            EventBus.unregister(shown.get());
        }
        shown = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.screen);
        setContentView(content);
        themer.applyThemers();
        EventBus.register(this);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        Bundle navigation = getIntent().getBundleExtra(EXTRA_NAVIGATION);
        onNavigation(navigation != null ? new Navigation(navigation) : Navigation.forPath(path != null ? path : "/"));
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    public void refreshTheme() {
        themer.applyThemers();
    }

    /**
     * Opens the details of a session that a list's tap names.
     */
    @Subscribe
    public void onOpenSession(OpenSessionEvent event) {
        String[] id = {String.valueOf(event.getSessionId())};
        try (Cursor session = EventDatabase.getCurrent().getReadableDatabase()
                .rawQuery("SELECT external_id, name FROM sessions WHERE _id = ?", id)) {
            if (session.moveToFirst()) {
                onNavigation(new Navigation(new Session(event.getSessionId(), session.getString(0), session.getString(1))));
            }
        }
    }

    /**
     * Shows the screen that the navigation names, with the navigation as its arguments.
     */
    @Subscribe
    public void onNavigation(Nav nav) {
        if (nav.isNewTask()) {
            Navigation next = new Navigation(new Bundle(nav.toBundle()));
            next.setNewTask(false);
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_NAVIGATION, next.toBundle()));
            return;
        }
        Class<?> screen = nav.getPath() == null && nav.getDataObject() != null ? DetailsFragment.class : SCREENS.get(nav.getPath());
        try {
            if (nav.getFragmentClassName() != null) {
                screen = Class.forName(nav.getFragmentClassName());
            }
            themer.setTitle(nav.getTitle() != null ? nav.getTitle() : getString(R.string.app_name));
            Fragment fragment = screen != null ? (Fragment) screen.getDeclaredConstructor().newInstance() : componentScreen(nav.getPath());
            if (fragment != null) {
                fragment.setArguments(nav.toBundle());
                getSupportFragmentManager().replace(R.id.screen, fragment, nav.urlString(false));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No screen for " + nav.urlString(true), e);
        }
    }

    /**
     * The recommendations component's screen where the path is the component's, else none.
     */
    private static Fragment componentScreen(String path) {
        RecommendationsComponent matches = ProductModel.getInstance().getService(RecommendationsComponent.class);
        return matches.path().equals(path) ? matches.createRecommendationsFragment() : null;
    }
}
