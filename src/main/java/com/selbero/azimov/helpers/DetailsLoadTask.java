package com.selbero.azimov.helpers;

import android.app.Activity;
import android.view.View;

import com.selbero.azimov.ViewIds;

/**
 * Brings the details in: the details view fades in on the main thread.
 */
public class DetailsLoadTask implements Runnable {

    private final View view;
    private final Activity activity;

    public DetailsLoadTask(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        View details = view.findViewById(ViewIds.rl_details_view);
        activity.runOnUiThread(() -> {
            details.setAlpha(0.0f);
            details.animate().alpha(1.0f).setDuration(300).start();
        });
    }
}
