// Stand-in for the AndroidX Loader, written for this project: loadInBackground() makes the
// result (run by the loader manager) and deliverResult hands it on.
package androidx.loader.content;

import android.content.Context;

public abstract class Loader<D> {
    /** Receives a loader's result. */
    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(Loader<D> loader, D data);
    }

    private final Context context;
    private int id;
    private OnLoadCompleteListener<D> listener;

    public Loader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public int getId() {
        return id;
    }

    public void registerListener(int id, OnLoadCompleteListener<D> listener) {
        this.id = id;
        this.listener = listener;
    }

    public abstract D loadInBackground();

    public void deliverResult(D data) {
        if (listener != null) listener.onLoadComplete(this, data);
    }

    /** Called when the loader is dropped. */
    protected void onReset() {}

    public void reset() {
        onReset();
        listener = null;
    }
}
