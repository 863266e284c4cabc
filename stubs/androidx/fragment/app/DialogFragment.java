// Stand-in for the AndroidX DialogFragment, written for this project: show(manager, tag) adds it,
// its view goes into the Dialog from onCreateDialog, shown while started; dismiss() removes it.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        manager.add(this, null, 0, tag);
    }

    /** Dismisses the dialog and removes the fragment. */
    public void dismiss() {
        if (manager != null) manager.remove(this);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    @Override
    void createView() {
        final Dialog d = onCreateDialog(saved);
        dialog = d;
        d.setOnDismissListener(x -> {
            if (dialog == d) dismiss();
        });
        super.createView();
    }

    @Override
    void showView(View v) {
        dialog.setContentView(v);
    }

    @Override
    void start() {
        super.start();
        dialog.show();
    }

    @Override
    void stop() {
        super.stop();
        dialog.hide();
    }

    @Override
    void destroyView() {
        Dialog d = dialog;
        dialog = null;
        d.dismiss();
        super.destroyView();
    }
}
