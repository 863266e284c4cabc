// Stand-in for the renamed AndroidX ContextCompat, written for this project; the logic is in
// ContextCompat.
package androidx.core.content;

import android.content.Context;

public class a extends ContextCompat {
    /** Checks a permission. */
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
