// Stand-in for the AndroidX Fragment (androidx.fragment), written for this project.
// Each lifecycle step has its short name (called by the FragmentManager) and its long name
// (called by the short one), so a subclass may override either.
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
    private androidx.loader.app.LoaderManager loaders;

    // Lifecycle, short names: the FragmentManager calls these.
    public void c(Bundle savedInstanceState) { onCreate(savedInstanceState); }
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }
    public void a(View view, Bundle savedInstanceState) { onViewCreated(view, savedInstanceState); }
    public void b(Bundle savedInstanceState) { onActivityCreated(savedInstanceState); }
    public void Q0() { onStart(); }
    public void R0() { onResume(); }
    public void S0() { onPause(); }
    public void P0() { onStop(); }
    public void N0() { onDestroyView(); }
    public void L0() { onDestroy(); }
    public void e(Bundle outState) { onSaveInstanceState(outState); }
    public boolean b(MenuItem item) { return onOptionsItemSelected(item); }

    // Lifecycle, long names.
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
    public View x0() { return view; }
    public FragmentActivity b() { return host; }
    public Object b0() { return host; }
    public Context H() { return host; }
    public FragmentActivity d1() { return l0(); }
    public Context e1() { return l0(); }
    public FragmentActivity l0() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }
    public Resources o0() { return e1().getResources(); }
    public String e(int resId) { return o0().getString(resId); }
    public Bundle Z() { return arguments; }
    public void m(Bundle args) { arguments = args; }
    public boolean z0() { return manager != null && host != null; }
    public androidx.loader.app.LoaderManager i0() {
        if (loaders == null) loaders = new androidx.loader.app.LoaderManager();
        return loaders;
    }
    public FragmentManager a0() {
        if (children == null) children = new FragmentManager(this);
        return children;
    }

    /** Sets whether this fragment adds items to the options menu. */
    public void i(boolean hasMenu) {
        this.hasMenu = hasMenu;
        if (z0()) host.invalidateOptionsMenu();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        l0().pending.put(requestCode, this);
        host.startActivityForResult(intent, requestCode);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        l0().pending.put(requestCode, this);
        host.requestPermissions(permissions, requestCode);
    }

    // Steps run by the FragmentManager; the child fragments follow this one.
    void create() {
        c(saved);
        a0().dispatch(CREATED);
    }

    void createView() {
        if (container == null && containerId != 0) container = manager.findContainer(containerId);
        view = a(host.getLayoutInflater(), container, saved);
        if (view != null) {
            showView(view);
            a(view, saved);
        }
        b(saved);
        a0().dispatch(VIEW_CREATED);
    }

    void showView(View v) {
        if (container != null && v.getParent() == null) container.addView(v);
    }

    void start() { Q0(); a0().dispatch(STARTED); }
    void resume() { R0(); a0().dispatch(RESUMED); }
    void pause() { a0().dispatch(STARTED); S0(); }
    void stop() { a0().dispatch(VIEW_CREATED); P0(); }

    void destroyView() {
        a0().dispatch(CREATED);
        N0();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    void destroy() {
        a0().dispatch(INITIALIZING);
        L0();
        if (loaders != null) loaders.destroy();
        host = null;
    }
}
