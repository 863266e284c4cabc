// Stand-in for the renamed AndroidX Loader, written for this project: loadInBackground() makes the
// result (run by the loader manager) and deliverResult hands it on.
package e.p.b;

import android.content.Context;

public abstract class c<D> {
    /** Receives a loader's result. */
    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(c<D> loader, D data);
    }

    private final Context context;
    private int id;
    private OnLoadCompleteListener<D> listener;

    public c(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The loader's id. */
    public int f() {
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
