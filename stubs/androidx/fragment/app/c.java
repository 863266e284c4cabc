// Stand-in for the renamed AndroidX DialogFragment, written for this project; the logic is in
// DialogFragment.
package androidx.fragment.app;

public class c extends DialogFragment {
    /** Dismisses the dialog. */
    public void h1() {
        i1();
    }
}
