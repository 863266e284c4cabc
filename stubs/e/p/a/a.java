// Stand-in for the renamed AndroidX LoaderManager, written for this project: (re)starting a loader
// asks the callbacks for it, runs it on the main looper and hands its result to the callbacks.
package e.p.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import e.p.b.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class a {
    /** Loader callbacks: a(int, Bundle) create, a(loader, data) finished, a(loader) reset. */
    public interface a_2<T> {
        c<T> a(int id, Bundle args);

        void a(c<T> loader, T data);

        void a(c<T> loader);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Entry<?>> entries = new HashMap<>();

    /** The owner's loader manager. */
    public static a a(Fragment owner) {
        return owner.i0();
    }

    /** (Re)starts loader id; a previous loader of that id is reset first. */
    public <T> c<T> b(int id, Bundle args, a_2<T> callbacks) {
        Entry<?> old = entries.remove(id);
        if (old != null) old.reset();
        Entry<T> entry = new Entry<>(callbacks.a(id, args), callbacks);
        if (entry.loader == null) return null;
        entries.put(id, entry);
        entry.loader.registerListener(id, (loader, data) -> {
            if (entries.get(id) != entry) return;
            entry.delivered = true;
            callbacks.a(loader, data);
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
        final c<T> loader;
        final a_2<T> callbacks;
        boolean delivered;

        Entry(c<T> loader, a_2<T> callbacks) {
            this.loader = loader;
            this.callbacks = callbacks;
        }

        void reset() {
            if (delivered) callbacks.a(loader);
            loader.reset();
        }
    }
}
