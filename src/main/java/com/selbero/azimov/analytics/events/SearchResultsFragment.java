/*
 * Searches sessions, entities, venues and attendees for the same text, showing each result set as
 * its own section of one MergeAdapter. addAdapters builds one adapter per section and fills
 * sessionKeys and entityKeys. initLoaders then restarts one loader per adapter, so it must run
 * after addAdapters. createLoader and onLoadFinished map each loader id back to its section with
 * the same id arithmetic. Search text and registration changes arrive as bus events between
 * onResume and onPause.
 */
package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.loader.content.Loader;

import com.commonsware.cwac.merge.MergeAdapter;
import com.selbero.azimov.adapters.AttendeeAdapter;
import com.selbero.azimov.adapters.EntityAdapter;
import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.adapters.VenueAdapter;
import com.selbero.azimov.model.AttendeeLoaderFactory;
import com.selbero.azimov.model.EntityTypes;
import com.selbero.azimov.model.OpenSessionEvent;
import com.selbero.azimov.model.SearchLoaderFactory;
import com.selbero.azimov.model.bus.BusRegistry;
import com.selbero.azimov.search.AzimovSearchHistoryCriteria;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.RegistrationStateEvent;
import com.selbero.azimov.util.CursorLoaderBase;

import app.core.analytics.AnalyticsService;
import app.core.config.AppConfig;
import app.strings.StringResources;
import app.core.platform.registry.ProductModel;
import app.core.tracking.events.search.results.SearchResultEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with several search results
 */
public class SearchResultsFragment extends BaseListFragment {

    /**
     * Loader ids encode the section. Session loaders use 100 plus the key index (the third session
     * key gets 102), entity loaders use 300 plus the index, and the venue and attendee loaders use
     * the fixed ids 200 and 400.
     */
    private static final int LOADER_SESSION_BASE = 100;
    private static final int LOADER_VENUE = 200;
    private static final int LOADER_ENTITY_BASE = 300;
    private static final int LOADER_ATTENDEE = 400;

    /**
     * Index-aligned with sessionKeys: the adapter at index i shows results for the loader with id
     * LOADER_SESSION_BASE + i.
     */
    private List<SessionAdapter> sessionAdapters = null;
    protected List<EntityAdapter> entityAdapters;
    protected VenueAdapter venueAdapter = null;
    private AttendeeAdapter attendeeAdapter;

    private String[] sessionKeys;
    protected String[] entityKeys;
    /**
     * Stays -1 unless set by newInstance. It is passed to the session and entity searches to limit
     * them to one filter.
     */
    private Long filterId = -1L;

    /**
     * Default constructor
     */
    public SearchResultsFragment() {
        super();
    }

    /**
     * Paired with onPause, which unregisters before calling super, so bus events reach this fragment
     * only between the two calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        BusRegistry.register(this);
    }

    @Override
    public void onPause() {
        BusRegistry.unregister(this);
        super.onPause();
    }

    /**
     * Add session adapters
     */
    private void addSessionAdapters(MergeAdapter adapterGroup) {
        if (AppConfig.isSearchBySessionType()) {
            sessionKeys = OpenSessionEvent.getSessionTypes(getActivity());
        } else {
            sessionKeys = null;
        }

        // Guarantees at least one key, so there is always one session section and one loader even
        // when types are off or none exist.
        if (sessionKeys == null || sessionKeys.length == 0) {
            // Fall back to the default session header
            sessionKeys = new String[] {StringResources.getSearchEventHeaderM()};
        }
        sessionAdapters = new ArrayList<SessionAdapter>(sessionKeys.length);

        for (int i = 0; i < sessionKeys.length; i++) {
            // Each row click reads the session id from the clicked view and opens that session.
            SessionAdapter adapter = ProductModel.getInstance().createSessionAdapter(getActivity(), null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            long id = SessionAdapter.getSessionId(v);
                            new OpenSessionEvent(id).open();
                        }
                    });

            adapter.setShowDate(true);
            adapter.setShowLocation(true);
            adapter.setShowEmptyHeader(false);
            sessionAdapters.add(adapter);
            adapterGroup.addAdapter(adapter);
        }

    }

    /**
     * Add entity adapters
     */
    protected void addEntityAdapters(MergeAdapter adapterGroup) {
        if (AppConfig.isSearchByEntityType()) {
            entityKeys = EntityTypes.getSearchTypes();
        } else {
            entityKeys = null;
        }

        // Same fallback as for sessions: one default entity section when no search types are
        // available.
        if (entityKeys == null || entityKeys.length == 0) {
            // Fall back to the default entity header
            entityKeys = new String[] {StringResources.getSearchIndexHeaderM()};
        }
        entityAdapters = new ArrayList<EntityAdapter>(entityKeys.length);

        for (int i = 0; i < entityKeys.length; i++) {
            EntityAdapter adapter = new EntityAdapter(getActivity(), true);

            adapter.setShowEmptyHeader(false);
            entityAdapters.add(adapter);
            adapterGroup.addAdapter(adapter);
        }
    }

    /**
     * Add venue adapter
     */
    protected void addVenueAdapter(MergeAdapter adapterGroup) {
        venueAdapter = new VenueAdapter(this, null);
        venueAdapter.setShowEmptyHeader(false);
        adapterGroup.addAdapter(venueAdapter);
    }

    /**
     * Add attendee adapter
     */
    private void addAttendeeAdapter(MergeAdapter adapterGroup) {
        attendeeAdapter = new AttendeeAdapter(getActivity());
        adapterGroup.addAdapter(attendeeAdapter);
    }

    /**
     * Check to see if we show the attendees section (i.e. if the event uses
     * attendees, and if the user is logged in)
     */
    private boolean shouldShowAttendees() {

        // Checked in both addAdapters and initLoaders, so the result can change between the two
        // calls, for example after a login.
        return AppConfig.isAttendeesEnabled()
                && AccountManager.getInstance().isLoggedIn();
    }

    @Override
    protected int getMinSearchLength() {
        return AppConfig.getMinSearchLength();
    }

    /**
     * Create a search fragment limited to the given filter
     *
     * @param filterId
     *            the filter id of the search
     * @return the new fragment
     */
    public static SearchResultsFragment newInstance(long filterId) {
        SearchResultsFragment f = new SearchResultsFragment();
        f.filterId = filterId;
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void addAdapters(MergeAdapter adapterGroup) {
        // The order of these calls sets the order of the sections in the list: sessions, entities,
        // venues, then attendees.
        if (AppConfig.isSessionSearchEnabled()) {
            addSessionAdapters(adapterGroup);
        }

        if (AppConfig.isEntitySearchEnabled()) {
            addEntityAdapters(adapterGroup);
        }

        if (AppConfig.isVenueSearchEnabled()) {
            addVenueAdapter(adapterGroup);
        }

        if (shouldShowAttendees()) {
            addAttendeeAdapter(adapterGroup);
        }
    }

    /**
     * Initialize all the loaders.
     */
    @Override
    protected void initLoaders(Bundle args) {

        // only runs the item loader if enabled.
        if (AppConfig.isSessionSearchEnabled()) {
            // Reads sessionKeys, which addSessionAdapters sets only when session search is
            // enabled, the same condition tested here.
            for (int i = 0; i < sessionKeys.length; i++) {
                getLoaderManager().restartLoader(LOADER_SESSION_BASE + i, args,
                        this);
            }
        }

        if (AppConfig.isVenueSearchEnabled()) {
            getLoaderManager().restartLoader(LOADER_VENUE, args, this);
        }

        if (AppConfig.isEntitySearchEnabled()) {
            for (int i = 0; i < entityKeys.length; i++) {
                getLoaderManager().restartLoader(LOADER_ENTITY_BASE + i, args,
                        this);
            }
        }

        if (shouldShowAttendees()) {
            // Skips the loader if no attendee adapter was built because attendees were not shown
            // when addAdapters ran.
            if (attendeeAdapter != null) {
                getLoaderManager()
                        .restartLoader(LOADER_ATTENDEE, args,
                        this);
            }
        }
    }

    @Subscribe
    public void onRegistrationStateChanged(RegistrationStateEvent event) {
        // Only redraws the existing session rows after a registration change; no search is rerun.
        if (sessionAdapters == null || sessionAdapters.isEmpty()) {
            return;
        }
        for (BaseAdapter adapter : sessionAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onSearchTextAvailable(BaseListFragment.SearchTextEvent event) {
        handleSearchText(event);
    }

    @Override
    protected CursorLoaderBase createLoader(int id, String filter) {
        // An empty search text yields an empty loader, which clears every section without running
        // a query.
        if (TextUtils.isEmpty(filter)) {
            return CursorLoaderBase.empty(getContext());
        }
        if (id >= LOADER_SESSION_BASE && id < LOADER_SESSION_BASE + 100) {
            String key = null;
            if (AppConfig.isSearchBySessionType()) {
                // Without search by session type the key stays null, so each session loader
                // searches without a type key.
                key = sessionKeys[id - LOADER_SESSION_BASE];
            }
            return SearchLoaderFactory.searchSessions(getActivity(), filter, filterId,
                    key);

        } else if (id == LOADER_VENUE) {
            return SearchLoaderFactory.searchVenues(getActivity(), "", "", filter);

        } else if (id == LOADER_ATTENDEE) {
            return AttendeeLoaderFactory.search(getContext(), filter);

        } else if (id >= LOADER_ENTITY_BASE) {
            String type = null;
            if (AppConfig.isSearchByEntityType()) {
                type = entityKeys[id - LOADER_ENTITY_BASE];
            }

            // Non-privileged users are limited to the default entity tags. An active
            // search-history criterion then replaces those tags with its single tag, whatever the
            // user's privilege.
            String[] tags = null;
            if (!AccountManager.getInstance().isPrivilegedUser()) {
                tags = AppConfig.getDefaultEntityTags();
            }
            AzimovSearchHistoryCriteria criteria = new AzimovSearchHistoryCriteria();
            if (criteria.isActive()) {
                tags = new String[] {criteria.getTag()};
            }
            return SearchLoaderFactory.searchEntities(getActivity(), filter, filterId, type, tags);
        }

        // Ids below 100, or from 201 to 299, match no section.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader,
            Cursor cursor) {
        // A loader can finish after the fragment is detached; its results are then dropped.
        if (!isAdded()) {
            return;
        }
        int id = loader.getId();

        // A null cursor leaves the section's previous data and header unchanged.
        if (cursor == null) {
            return;
        }

        // update the adapter of the finished loader
        if (id >= LOADER_SESSION_BASE && id < LOADER_SESSION_BASE + 100) {
            // Recovers the key index from the id: loader 102 updates sessionAdapters index 2 and
            // labels its header with sessionKeys[2] and the result count.
            int idx = id - LOADER_SESSION_BASE;
            sessionAdapters.get(idx).setHeaderText(
                    formatHeader(cursor.getCount(), sessionKeys[idx]));
            sessionAdapters.get(idx).setLoading(false);
            sessionAdapters.get(idx).swapData(cursor);

            logResultCount("session", cursor.getCount());

        } else if (id == LOADER_VENUE) {
            venueAdapter.setHeaderText(
                    formatHeader(cursor.getCount(), StringResources.getSearchVenueHeaderM()));
            venueAdapter.setLoading(false);
            venueAdapter.swapData(cursor);

            logResultCount("venue", cursor.getCount());

        } else if (id == LOADER_ATTENDEE) {
            // Unlike the other sections, the attendee adapter gets no setLoading(false) call here.
            attendeeAdapter.setHeaderText(
                    formatHeader(cursor.getCount(),
                    StringResources.getAttendeeSearchHeader()));
            attendeeAdapter.swapData(cursor);

            logResultCount("attendee", cursor.getCount());

        } else if (id >= LOADER_ENTITY_BASE) {
            int idx = id - LOADER_ENTITY_BASE;
            // Entity results show as one titled block, so per-section headers are turned off and
            // the title carries the key and the count.
            entityAdapters.get(idx).setShowSectionHeaders(false);
            entityAdapters.get(idx).setTitle(
                    formatHeader(cursor.getCount(), entityKeys[idx]));
            entityAdapters.get(idx).setLoading(false);
            entityAdapters.get(idx).swapData(cursor);
            logResultCount("entity", cursor.getCount());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Swapping in null releases the loader's cursor from the matching adapter, using the same
        // id ranges as onLoadFinished.
        int id = loader.getId();
        if (id >= LOADER_SESSION_BASE && id < LOADER_SESSION_BASE + 100) {
            SessionAdapter adapter = sessionAdapters.get(id - LOADER_SESSION_BASE);
            if (adapter != null) {
                adapter.swapData(null);
            }
        } else if (id == LOADER_VENUE && venueAdapter != null) {
            venueAdapter.swapData(null);

        } else if (id == LOADER_ATTENDEE && attendeeAdapter != null) {
            attendeeAdapter.swapData(null);

        } else if (id >= LOADER_ENTITY_BASE) {
            EntityAdapter adapter = entityAdapters.get(id - LOADER_ENTITY_BASE);
            if (adapter != null) {
                adapter.swapData(null);
            }
        }
    }

    /**
     * Log the result count to analytics
     */
    protected void logResultCount(String type, int resultCount) {
        // Logs only when the text is strictly longer than the minimum: with a minimum of 3, "abc"
        // is not logged but "abcd" is. It runs once per finished loader, so one search can send
        // several events, one per section type.
        if (searchText.length() > getMinSearchLength()) {
            ProductModel.getInstance().getComponent(AnalyticsService.class).getTracker()
                    .track(new SearchResultEvent(searchText, type, resultCount),
                    TrackingSource.SEARCH);
        }
    }

}
