// Stand-in for the AndroidX LoaderManager, written for this project: (re)starting a loader
// asks the callbacks for it, runs it on the main looper and hands its result to the callbacks.
package androidx.loader.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoaderManager {
    public interface LoaderCallbacks<T> {
        Loader<T> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<T> loader, T data);

        void onLoaderReset(Loader<T> loader);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Entry<?>> entries = new HashMap<>();

    /** The owner's loader manager. */
    public static LoaderManager getInstance(Fragment owner) {
        return owner.getLoaderManager();
    }

    /** (Re)starts loader id; a previous loader of that id is reset first. */
    public <T> Loader<T> restartLoader(int id, Bundle args, LoaderCallbacks<T> callbacks) {
        Entry<?> old = entries.remove(id);
        if (old != null) old.reset();
        Entry<T> entry = new Entry<>(callbacks.onCreateLoader(id, args), callbacks);
        if (entry.loader == null) return null;
        entries.put(id, entry);
        entry.loader.registerListener(id, (loader, data) -> {
            if (entries.get(id) != entry) return;
            entry.delivered = true;
            callbacks.onLoadFinished(loader, data);
        });
        handler.post(() -> {
            if (entries.get(id) == entry) entry.loader.deliverResult(entry.loader.loadInBackground());
        });
        return entry.loader;
    }

    /** Resets every loader; called when the owner is destroyed. */
    public void destroy() {
        for (Entry<?> entry : new ArrayList<>(entries.values())) entry.reset();
        entries.clear();
    }

    private static final class Entry<T> {
        final Loader<T> loader;
        final LoaderCallbacks<T> callbacks;
        boolean delivered;

        Entry(Loader<T> loader, LoaderCallbacks<T> callbacks) {
            this.loader = loader;
            this.callbacks = callbacks;
        }

        void reset() {
            if (delivered) callbacks.onLoaderReset(loader);
            loader.reset();
        }
    }
}
