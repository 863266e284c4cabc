package com.selbero.azimov.details;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.R;
import com.selbero.azimov.Settings;
import com.selbero.azimov.content.header.ProfileHeaderSection;
import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.model.Attendee;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.PictureSource;

import app.strings.StringResources;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presents a data object's details: its header and its sections from the event database, and on
 * the user's own profile the photo change.
 */
public class DetailsPresenter {

    /** The photo choices, as the results of the picture chooser (request 63). */
    private static final int[] PICTURE_CHOICES = {644, 24525, 9453, 734};

    private DetailsView view;
    private final DataObject dataObject;
    private final ProfileHeaderSection headerSection;
    private volatile List<DetailSection> sections = Collections.emptyList();

    public DetailsPresenter(DetailsView view) {
        this.view = view;
        dataObject = view.getNavigation().getDataObject();
        headerSection = new ProfileHeaderSection(dataObject, Settings.getJsonObject("CONFIG_details_header", new JSONObject()));
    }

    public DataObject getDataObject() {
        return dataObject;
    }

    public ProfileHeaderSection getHeaderSection() {
        return headerSection;
    }

    public List<DetailSection> getSections() {
        return sections;
    }

    /** The section kinds in the order of their tabs (CONFIG_details_section_order). */
    public List<String> getSectionOrder() {
        JSONArray kinds = Settings.getJsonArray("CONFIG_details_section_order", "[]");
        List<String> order = new ArrayList<>();
        for (int i = 0; i < kinds.length(); i++) {
            order.add(kinds.optString(i));
        }
        return order;
    }

    /** Reads the object's sections from the event database. */
    public void loadFromCache() {
        List<DetailSection> loaded = new ArrayList<>();
        try (Cursor cursor = EventDatabase.getCurrent().getReadableDatabase().rawQuery(
                "SELECT kind, title, text FROM detail_sections WHERE object_type = ? AND object_id = ? ORDER BY _id",
                new String[] {dataObject.getDetailDisplayType(), String.valueOf(dataObject.getId())})) {
            while (cursor.moveToNext()) {
                loaded.add(new DetailSection(cursor.getString(0), cursor.getString(1), cursor.getString(2), new JSONObject()));
            }
        }
        sections = loaded;
    }

    /** Reads the sections again and loads the header's picture anew. */
    public void reload() {
        loadFromCache();
        headerSection.downloadImage();
    }

    /** On the user's own profile: the photo change, which offers camera, gallery, import or removal. */
    public void populateMenu(Menu menu) {
        if (!(dataObject instanceof Attendee) || dataObject.getId() != AccountManager.getInstance().getUserId()) {
            return;
        }
        String title = StringResources.getAttendeeUploadImageAlertTitle();
        menu.add(title).setOnMenuItemClickListener(item -> {
            Fragment fragment = view.getFragmentRef().get();
            String[] choices = {fragment.getString(R.string.photo_camera), fragment.getString(R.string.photo_gallery),
                    fragment.getString(R.string.photo_import), fragment.getString(R.string.photo_remove)};
            new AlertDialog.Builder(fragment.getActivity()).setTitle(title).setItems(choices, (dialog, which) ->
                    fragment.onActivityResult(63, PICTURE_CHOICES[which], new Intent().setType(PictureSource.LINKEDIN.name())))
                    .show();
            return true;
        });
    }

    public void destroy() {
        view = null;
    }
}
