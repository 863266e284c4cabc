package com.selbero.azimov.analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.selbero.azimov.MainActivity;
import com.selbero.azimov.content.Navigation;
import com.selbero.azimov.services.TaskExecutors;
import com.selbero.azimov.sync.SyncMode;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.view.BottomBarView;

import java.lang.ref.WeakReference;

/**
 * A screen of the app, shown for a navigation, which it reads back from its arguments; while it is
 * resumed its title is the activity's, unless it shows its own over the action bar.
 */
public abstract class BaseSectionFragment extends Fragment {

    public Navigation getNavigation() {
        return new Navigation(getArguments());
    }

    public Navigation getSection() {
        return getNavigation();
    }

    /**
     * Whether the screen adds items to the options menu.
     */
    protected boolean hasMenu() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(hasMenu());
    }

    /**
     * Its bus handlers get the posts from now on until it is destroyed.
     */
    protected void registerForEvents() {
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    public CharSequence getTitle() {
        return getNavigation().getTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title) && showsActionBar()) {
            getActivity().setTitle(title);
        }
    }

    public MainActivity getHostActivity() {
        return (MainActivity) getActivity();
    }

    public ActionBar getSupportActionBar() {
        return getHostActivity().getSupportActionBar();
    }

    /** Whether the host has no action bar over the screen. */
    public boolean isHeaderHidden() {
        return getSupportActionBar() == null;
    }

    /** Whether the screen's title goes into the action bar as it is. */
    protected boolean showsActionBar() {
        return true;
    }

    /** How the screen takes part in syncing; null: not at all. */
    public SyncMode getSyncMode() {
        return null;
    }

    /** Runs the task in the background. */
    public void startTask(Runnable task) {
        TaskExecutors.background().execute(task);
    }

    public BottomBarView getBottomBarView() {
        return null;
    }

    public WeakReference<Fragment> getFragmentRef() {
        return new WeakReference<>(this);
    }
}
