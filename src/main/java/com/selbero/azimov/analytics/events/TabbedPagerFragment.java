/*
 * Builds a pager of note tabs from the JSON tab specs in AppConfig, with one NotesFragment per
 * spec, a tab strip on top and an optional export action in the bottom bar. onCreate parses the
 * specs, onCreateView inflates the layout, sets up the bottom bar and keeps the pager, and
 * onViewCreated attaches the adapter and the strip. Both tabSpecs and the viewPager field must
 * therefore be set before onViewCreated runs. Each tab passes its spec's table and types as
 * arguments, and NotesFragment reads the types as its filters. When the user is logged in, a sync
 * starts once the view is created.
 */
package com.selbero.azimov.analytics.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbero.azimov.LayoutIds;
import com.selbero.azimov.StringIds;
import com.selbero.azimov.ViewIds;
import com.selbero.azimov.data.ActionMessage;
import com.selbero.azimov.data.notes.NoteUtils;
import com.selbero.azimov.data.tabs.TabSpecList;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.util.TabStripStyler;
import com.selbero.azimov.util.ViewHelper;
import com.selbero.azimov.view.BottomBarView;
import com.selbero.azimov.view.PagerSlidingTabStrip;

import app.core.config.AppConfig;

import app.core.data.model.ProductModel;

/**
 * Shows the configured note tabs on the top of the page
 */
public class TabbedPagerFragment extends BaseSectionFragment {

    // The view pager
    private ViewPager viewPager;

    // The tab specs
    private TabSpecList tabSpecs;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    protected void setupBottomBar(View fragLayout) {
        BottomBarView bottomBar = ViewHelper.findView(fragLayout, ViewIds.bbv_bottom_bar);
        // The layout must contain the bottom bar, because the result of findView is used without a
        // null check. setup() runs before any message is attached.
        bottomBar.setup();
        if (AppConfig.isNotesExportEnabled()) {
            // add export notes
            String export = getString(StringIds.export_all_notes);
            new ActionMessage.Builder(export, null)
                    .setAction(new Runnable() {
                        @Override
                        public void run() {
                            // Runs when the action is tapped, so getActivity() is read at that
                            // moment and not when the message is built.
                            NoteUtils.exportAll(getActivity());
                        }
                    })
                    .attachTo(bottomBar)
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsed in onCreate() so the tab count and titles exist before the pager adapter is created.
        tabSpecs = new TabSpecList(AppConfig.getTabSpecsJson());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's XML layout params are not resolved
        // against the container.
        View v = inflater.inflate(LayoutIds.fragment_tabstrip_pager, null);
        // setup bottom bar if has one
        setupBottomBar(v);

        viewPager = v.findViewById(ViewIds.view_pager);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        final PagerSlidingTabStrip tabsStrip = view.findViewById(ViewIds.tabs);

        // style the tabs strip
        TabStripStyler.style(tabsStrip);
        // The adapter is already set on the pager before the strip is attached, so the strip can
        // read the tab count and titles.
        tabsStrip.setViewPager(viewPager);

        tabsStrip.setShouldExpand(true);

        if (AccountManager.getInstance().isLoggedIn()) {
            // Catch-up sync
            ProductModel.getInstance().getSyncService().sync();
        }
    }

    /**
     * The adapter for the fragment
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Constructor
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getCount() {
            // Fixed by the specs parsed in onCreate: three specs give three tabs, at positions 0
            // to 2.
            return tabSpecs.size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabSpecs.getTitle(position);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            TabSpecList.TabSpec spec = tabSpecs.getSpec(position);
            // set the table name
            args.putString("sql_table", spec.getTable());
            args.putStringArray("type", spec.getTypes());

            // create new fragment
            Fragment frag = new NotesFragment();
            frag.setArguments(args);

            return frag;
        }
    }

}
