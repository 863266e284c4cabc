package com.selbero.azimov.analytics.events;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.commonsware.cwac.merge.MergeAdapter;
import com.selbero.azimov.StringIds;
import com.selbero.azimov.adapters.AttendeeAdapter;
import com.selbero.azimov.adapters.EntityAdapter;
import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.adapters.VenueAdapter;
import com.selbero.azimov.data.OpenSessionEvent;
import com.selbero.azimov.data.notes.NoteUtils;
import com.selbero.azimov.events.StatusChangeEvent;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.RegistrationStateEvent;
import com.selbero.azimov.util.CursorLoaderBase;
import com.selbero.azimov.util.EventBus;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.core.config.AppConfig;
import app.strings.StringResources;

import app.core.data.model.ProductModel;
import com.squareup.otto.Subscribe;

/**
 * A fragment of our app that displays a list of all the notes the user has created.
 * Several note sources are merged into one list.
 */
public class NotesFragment extends BaseMergeListFragment {

    // The types to filter on
    private String[] typeFilters = new String[0];

    // The loaders for the fragment
    private LoaderManager loaderManager;

    // The loader mask
    private int pendingLoaderMask;

    // Has anything been found
    private boolean hasRows;

    // The adapters
    private SessionAdapter noteListAdapter;
    private AttendeeAdapter statusAdapter;
    private EntityAdapter sectionAdapter;
    private VenueAdapter inviteAdapter;

    // The loader key codes
    private static final int LOADER_NOTES = 1;
    /**
     * Loader ids are distinct bits so they can be OR-ed into pendingLoaderMask; all four pending
     * gives 1|2|4|8 = 15.
     */
    private static final int LOADER_SECTIONS = 2;
    private static final int LOADER_INVITES = 4;
    private static final int LOADER_STATUSES = 8;

    /**
     * Creates the status adapter
     */
    private void ensureStatusAdapter() {
        if (statusAdapter == null) {
            statusAdapter = new AttendeeAdapter(getActivity());
            statusAdapter.setHeaderTitle(StringResources.getAttendeeListTitle());
            // Added last, so status rows follow notes, sections and invites in the merged list.
            mergeAdapter.addAdapter(statusAdapter);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void restartLoaders() {
        // Reset before any loader starts; if isAdded() is false the mask stays 0 and nothing loads.
        hasRows = false;
        pendingLoaderMask = 0;
        // Only if the fragment is ready
        if (isAdded()) {
            // Notes loader
            loaderManager.restartLoader(LOADER_NOTES, null, this);
            pendingLoaderMask |= LOADER_NOTES;
            // Sections
            loaderManager.restartLoader(LOADER_SECTIONS, null, this);
            pendingLoaderMask |= LOADER_SECTIONS;
            // Handle invites
            loaderManager.restartLoader(LOADER_INVITES, null, this);
            pendingLoaderMask |= LOADER_INVITES;
            // Handle status, adding its section if sync became available since the list was built
            if (isSyncAvailable()) {
                ensureStatusAdapter();
                loaderManager.restartLoader(LOADER_STATUSES, null, this);
                pendingLoaderMask |= LOADER_STATUSES;
            }
        }
    }

    /**
     * Are there any synchronized states available
     */
    public boolean isSyncAvailable() {
        AccountManager accountManager = AccountManager.getInstance();
        // Both conditions are required; either one false leaves out the status section and its
        // loader.
        return accountManager.isConfigured() &&  accountManager.isDatabaseReady();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();

        // Reload once the adapters exist
        if (mergeAdapter != null){
            restartLoaders();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loaderManager = LoaderManager.getInstance(this);
    }

    /**
     * Creates the merged list adapter once and starts the loaders
     */
    @Override
    public void setupList() {
        // Adapters are built only once; later calls just restart the loaders.
        if (mergeAdapter == null) {

            Bundle args = getArguments();
            if (args != null) {
                // Get the types
                typeFilters = args.getStringArray("type");
            }
            // Create the merging adapter
            mergeAdapter = new MergeAdapter();

            // Create the note's adapter
            noteListAdapter = ProductModel.getInstance().createSessionAdapter(getActivity(), null, v -> {
                long sessionId = SessionAdapter.getSessionId(v);
                // Handle a click on the adapter items - post the event
                EventBus.post(new OpenSessionEvent(sessionId));
            });
            noteListAdapter.setShowIcons(true);
            noteListAdapter.setShowSubtitles(false);
            // Always add the note's section
            mergeAdapter.addAdapter(noteListAdapter);

            // The section adapter
            sectionAdapter = new EntityAdapter(getActivity(), true);
            if (AppConfig.isSearchIndexHidden()) {
                sectionAdapter.setHeaderVisible(false);
                sectionAdapter.setHeaderTitle(StringResources.getSearchIndexHeaderM());
            } else {
                sectionAdapter.setHeaderVisible(AppConfig.showSearchHeader());
                sectionAdapter.setFooterVisible(AppConfig.showSearchFooter());
            }
            mergeAdapter.addAdapter(sectionAdapter);

            // Adds the invites section
            inviteAdapter = new VenueAdapter(this, null);
            inviteAdapter.setHeaderTitle(StringResources.getSearchVenueHeaderM());

            mergeAdapter.addAdapter(inviteAdapter);

            // create the status adapter and add it
            if (isSyncAvailable()) {
                ensureStatusAdapter();
            }

            // Set the adapter we just created
            setListAdapter(mergeAdapter);

            // Turn list off until the data has been loaded
            setListShown(false);
        }

        // Load the data
        restartLoaders();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CursorLoaderBase createLoader() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEmptyTitle() {
        return getString(StringIds.no_notes_title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEmptySubtitle() {
        return getString(StringIds.no_notes_subtitle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence getTitle() {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Drawable getEmptyIcon() {
        return null;
    }

    /**
     * The note changed event has occurred
     *
     * @param event The note change
     */
    @Subscribe
    public void onNoteChanged(NoteUtils.NoteChangedEvent event) {
        restartLoaders();
    }

    /**
     * The registration state has changed
     *
     * @param event The registration state event
     */
    @Subscribe
    public void onRegistrationStateChanged(RegistrationStateEvent event) {
        // Redraws existing rows without reloading any cursor.
        if (noteListAdapter != null) {
            // Notify the attached adapters
            noteListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On status change
     *
     * @param event The event
     */
    @Subscribe
    public void onStatusChange(StatusChangeEvent event) {
        // Re-trigger
        refreshList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        switch (loaderId) {
            case LOADER_NOTES:
                return NoteUtils.createNotesLoader(getActivity(), typeFilters);
            case LOADER_SECTIONS:
                return NoteUtils.createSectionLoader(getActivity(), typeFilters);
            case LOADER_INVITES:
                return NoteUtils.createInviteLoader(getActivity(), typeFilters);
            case LOADER_STATUSES:
                return NoteUtils.createStatusLoader(getActivity(), typeFilters);
        }

        // Unknown ids get a base loader instead of null.
        return CursorLoaderBase.create(getContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        switch (cursorLoader.getId()) {
            case LOADER_NOTES:
                noteListAdapter.swapCursor(cursor);
                // Clears the bit set in restartLoaders, e.g. 15 & ~1 = 14 once notes arrive; a
                // second delivery leaves it cleared.
                pendingLoaderMask &= ~LOADER_NOTES;
                break;
            case LOADER_SECTIONS:
                sectionAdapter.swapCursor(cursor);
                pendingLoaderMask &= ~LOADER_SECTIONS;
                break;
            case LOADER_INVITES:
                inviteAdapter.swapCursor(cursor);
                pendingLoaderMask &= ~LOADER_INVITES;
                break;
            case LOADER_STATUSES:
                // The status bit is cleared only when the status adapter exists.
                if (statusAdapter != null) {
                    statusAdapter.swapCursor(cursor);
                    pendingLoaderMask &= ~LOADER_STATUSES;
                }
                break;
        }

        // hasRows is true once any loader since the last restart returned at least one row.
        hasRows |= cursor != null && cursor.getCount() > 0;

        // The list is attached and shown only after every started loader has delivered.
        if (pendingLoaderMask == 0) {
            // Attach the merged adapter
            setListAdapter(mergeAdapter);
            // Show the list
            setListShown(true);
            // Set the loading state
            setLoadingState(hasRows);
        }
    }
}
