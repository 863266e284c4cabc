// Stand-in for the AndroidX Fragment (androidx.fragment), written for this project.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;

/**
 * Unlike AndroidX, there is no onAttach or onDetach: the host is set when the manager adds the
 * fragment and cleared in destroy().
 */
public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    FragmentActivity host;
    ViewGroup container;
    int containerId;
    String tag;
    Bundle saved;
    boolean hasMenu;
    private View view;
    private Bundle arguments;
    private FragmentManager children;
    private LoaderManager loaders;

    // Lifecycle.
    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onSaveInstanceState(Bundle outState) {}
    public boolean onOptionsItemSelected(MenuItem item) { return false; }
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    // Accessors.
    public View getView() { return view; }
    public FragmentActivity getActivity() { return host; }
    public Object getHost() { return host; }
    public Context getContext() { return host; }
    public FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }
    public Context requireContext() { return requireActivity(); }
    public Resources getResources() { return requireContext().getResources(); }
    public String getString(int resId) { return getResources().getString(resId); }
    public Bundle getArguments() { return arguments; }
    public void setArguments(Bundle args) { arguments = args; }
    public boolean isAdded() { return manager != null && host != null; }
    public LoaderManager getLoaderManager() {
        if (loaders == null) loaders = new LoaderManager();
        return loaders;
    }
    public FragmentManager getChildFragmentManager() {
        if (children == null) children = new FragmentManager(this);
        return children;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
        if (isAdded()) host.invalidateOptionsMenu();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().pending.put(requestCode, this);
        host.startActivityForResult(intent, requestCode);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().pending.put(requestCode, this);
        host.requestPermissions(permissions, requestCode);
    }

    // Steps run by the FragmentManager; the child fragments follow this one.
    void create() {
        onCreate(saved);
        getChildFragmentManager().dispatch(CREATED);
    }

    void createView() {
        // The container is looked up only when the view is first made, and a missing id throws
        // right away.
        if (container == null && containerId != 0) container = manager.findContainer(containerId);
        view = onCreateView(host.getLayoutInflater(), container, saved);
        if (view != null) {
            showView(view);
            onViewCreated(view, saved);
        }
        onActivityCreated(saved);
        getChildFragmentManager().dispatch(VIEW_CREATED);
    }

    void showView(View v) {
        if (container != null && v.getParent() == null) container.addView(v);
    }

    void start() { onStart(); getChildFragmentManager().dispatch(STARTED); }
    void resume() { onResume(); getChildFragmentManager().dispatch(RESUMED); }
    void pause() { getChildFragmentManager().dispatch(STARTED); onPause(); }
    void stop() { getChildFragmentManager().dispatch(VIEW_CREATED); onStop(); }

    void destroyView() {
        getChildFragmentManager().dispatch(CREATED);
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    void destroy() {
        getChildFragmentManager().dispatch(INITIALIZING);
        onDestroy();
        if (loaders != null) loaders.destroy();
        host = null;
    }
}
