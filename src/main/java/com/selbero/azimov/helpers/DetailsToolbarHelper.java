/*
 * Adds a share item to a details menu and shares the data object's text through the system
 * chooser. The activity is held only between attach and detach. A tap builds a plain-text send
 * intent from the object's name and the share link, then lets the user pick the receiving app.
 */
package com.selbero.azimov.helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import com.selbero.azimov.R;
import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.details.DetailsToolbar;

import app.strings.StringResources;

/**
 * The share item of a data object's details: it offers the object's name, with the event's share
 * link where one is set, to other apps.
 */
public class DetailsToolbarHelper implements DetailsToolbar {

    private final DataObject dataObject;
    private Activity activity;

    public DetailsToolbarHelper(DataObject dataObject) {
        this.dataObject = dataObject;
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void detach() {
        activity = null;
    }

    @Override
    public void createOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(R.string.share).setOnMenuItemClickListener(item -> {
            // A tap after detach finds no activity and returns false, so the click is left
            // unconsumed and nothing is started.
            if (activity == null) {
                return false;
            }
            // trim removes the space left over when the share link comes back empty, so only the
            // name is sent then.
            String text = (dataObject.name() + " " + StringResources.getEventShareWebsiteLink()).trim();
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(send, item.getTitle()));
            return true;
        });
    }
}
