package com.selbero.azimov.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.Controller;
import com.selbero.azimov.R;
import com.selbero.azimov.StringIds;

/**
 * A set of runtime permissions that a screen asks for together: whether they are granted, asking
 * for them with a reason, and pointing to the app's settings once they are refused. Its dialogs
 * show on the main thread, from whichever thread they are asked for.
 */
public class PermissionHelper {

    public enum Result { ALL_GRANTED, PARTIAL_GRANTED, DENIED }

    private final String[] permissions;

    public PermissionHelper(String... permissions) {
        this.permissions = permissions;
    }

    public boolean isGranted() {
        return checkPermission(null) == Result.ALL_GRANTED;
    }

    public boolean hasPermission() {
        return isGranted();
    }

    public boolean isGranted(int[] grantResults) {
        return checkPermission(grantResults, null) == Result.ALL_GRANTED;
    }

    /**
     * The permissions as granted now; see {@link #checkPermission(int[], String)}.
     */
    public Result checkPermission(String required) {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = Controller.getAppContext().checkSelfPermission(permissions[i]);
        }
        return checkPermission(grantResults, required);
    }

    /**
     * DENIED when the required permission is not granted, else ALL_GRANTED or PARTIAL_GRANTED as
     * the others are. The results are in the order of this helper's permissions.
     */
    public Result checkPermission(int[] grantResults, String required) {
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted && permissions[i].equals(required)) {
                return Result.DENIED;
            }
            all &= granted;
        }
        return all ? Result.ALL_GRANTED : Result.PARTIAL_GRANTED;
    }

    /**
     * Asks for the permissions, first with the reason where the system says to give one.
     */
    public void request(int messageId, Fragment fragment, int requestCode) {
        for (String permission : permissions) {
            if (fragment.getActivity().shouldShowRequestPermissionRationale(permission)) {
                showRationale(messageId, fragment, requestCode);
                return;
            }
        }
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Gives the reason; on OK asks for the permissions, whose result reaches the fragment's
     * onRequestPermissionsResult with the request code.
     */
    public void showRationale(int messageId, Fragment fragment, int requestCode) {
        fragment.getActivity().runOnUiThread(() -> new AlertDialog.Builder(fragment.getActivity())
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.requestPermissions(permissions, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    /**
     * When not all were granted, offers to open the app's settings page to grant them there.
     */
    public void showSettingsPrompt(int[] grantResults, Activity activity) {
        if (isGranted(grantResults)) {
            return;
        }
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(StringIds.action_no_permission_message)
                .setPositiveButton(R.string.settings, (dialog, which) -> activity.startActivity(settings))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    public void showDenied(int[] grantResults, Activity activity) {
        showSettingsPrompt(grantResults, activity);
    }
}
