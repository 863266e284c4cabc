// Stand-in for the AndroidX FragmentManager, written for this project. Changes run at once:
// an added fragment is brought up to its host's state, a removed one down and out.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndroidX, add, replace and remove are public methods on the manager itself and take
 * effect at once, with no FragmentTransaction or commit.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.INITIALIZING;
    Bundle savedStates;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
        this.parent = null;
    }

    FragmentManager(Fragment parent) {
        this.activity = null;
        this.parent = parent;
    }

    /** Adds a fragment whose view goes into the container with the given id. */
    public void add(int containerViewId, Fragment fragment, String tag) {
        add(fragment, null, containerViewId, tag);
    }

    /** Removes the fragments in the container, then adds the given one there. */
    public void replace(int containerViewId, Fragment fragment, String tag) {
        for (Fragment f : new ArrayList<>(fragments)) {
            if (f.containerId == containerViewId) remove(f);
        }
        add(containerViewId, fragment, tag);
    }

    public void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) return;
        moveTo(fragment, Fragment.INITIALIZING);
        fragment.manager = null;
        fragment.host = null;
        fragment.container = null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(fragments.get(i).tag)) return fragments.get(i);
        }
        return null;
    }

    void add(Fragment fragment, ViewGroup container, int containerId, String tag) {
        fragment.manager = this;
        fragment.host = parent != null ? parent.host : activity;
        fragment.container = container;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.saved = savedStates != null && tag != null ? savedStates.getBundle(tag) : null;
        fragments.add(fragment);
        moveTo(fragment, state);
    }

    ViewGroup findContainer(int id) {
        View view = parent != null ? parent.getView().findViewById(id) : activity.findViewById(id);
        if (!(view instanceof ViewGroup)) throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        return (ViewGroup) view;
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(fragments)) moveTo(f, newState);
    }

    private void moveTo(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING: f.create(); break;
                case Fragment.CREATED: f.createView(); break;
                case Fragment.VIEW_CREATED: f.start(); break;
                default: f.resume(); break;
            }
            f.state++;
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED: f.pause(); break;
                case Fragment.STARTED: f.stop(); break;
                case Fragment.VIEW_CREATED: f.destroyView(); break;
                default: f.destroy(); break;
            }
            f.state--;
        }
    }

    /**
     * Unlike AndroidX, only tagged fragments keep their state, and no fragment is recreated on
     * restore: a saved bundle reaches a fragment only when one is added again with the same tag.
     */
    Bundle saveState() {
        Bundle states = new Bundle();
        for (Fragment f : fragments) {
            if (f.tag == null) continue;
            Bundle out = new Bundle();
            f.onSaveInstanceState(out);
            states.putBundle(f.tag, out);
        }
        return states;
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean shown = false;
        for (Fragment f : new ArrayList<>(fragments)) {
            if (f.state < Fragment.CREATED) continue;
            if (f.hasMenu) {
                f.onCreateOptionsMenu(menu, inflater);
                shown = true;
            }
            shown |= f.getChildFragmentManager().dispatchCreateOptionsMenu(menu, inflater);
        }
        return shown;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(fragments)) {
            if (f.state < Fragment.CREATED) continue;
            if ((f.hasMenu && f.onOptionsItemSelected(item)) || f.getChildFragmentManager().dispatchOptionsItemSelected(item)) return true;
        }
        return false;
    }
}
