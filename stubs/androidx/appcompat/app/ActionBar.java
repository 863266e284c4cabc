// Stand-in for the AndroidX ActionBar, written for this project: it passes each call to the
// activity's own android.app.ActionBar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        setTitle(title);
    }

    public void setBackgroundDrawable(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** Sets the background. */
    public void c(Drawable background) {
        setBackgroundDrawable(background);
    }

    /** The height. */
    public int i() {
        return bar.getHeight();
    }

    /** Shows or hides the title. */
    public void f(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** Shows or hides the home icon. */
    public void g(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }
}
