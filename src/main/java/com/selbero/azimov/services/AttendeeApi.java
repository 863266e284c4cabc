package com.selbero.azimov.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.selbero.azimov.Controller;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.interfaces.OnFinishListener;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import app.core.config.AppConfig;

/**
 * An attendee account with its own session: a sign-in starts it, logout ends it and is posted as
 * OnAttendeeLogout. A profile or photo imported from a social network goes into the attendee's
 * profile.
 */
public class AttendeeApi extends AccountManager {

    /** Posted when the attendee logs out. */
    public static class OnAttendeeLogout extends AttendeeLogoutEvent {
    }

    /** Gets an imported profile's fields, or the failure's message (may be null). */
    public interface ImportCallback {
        void onSuccess(Map<String, String> profile);

        void onFailure(String error);
    }

    private static SharedPreferences profile(Context context) {
        return context.getSharedPreferences("attendee", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isLoggedIn() {
        return profile(Controller.getAppContext()).contains("token");
    }

    /**
     * Starts the attendee's session with the token its sign-in gave, keeping the attendee it named
     * (by external id) and whether the account is privileged, and posts the login.
     */
    protected void startSession(String token, String attendee, boolean privileged) {
        profile(Controller.getAppContext()).edit().putString("token", token)
                .putString("external_user_id", attendee).putBoolean("privileged", privileged).apply();
        storeUserId();
        EventBus.post(new AttendeeLoginEvent());
    }

    /** Stores as user_id the event database's id of the signed-in attendee; none until the database has them. */
    public static void storeUserId() {
        SharedPreferences profile = profile(Controller.getAppContext());
        try (Cursor attendee = EventDatabase.getCurrent().getReadableDatabase().rawQuery(
                "SELECT _id FROM attendees WHERE external_id = ?", new String[] {profile.getString("external_user_id", "")})) {
            profile.edit().putString("user_id", attendee.moveToFirst() ? attendee.getString(0) : null).apply();
        }
    }

    @Override
    public boolean isConfigured() {
        return AppConfig.isAttendeesEnabled();
    }

    @Override
    public boolean isDatabaseReady() {
        return getUserId() != -1;
    }

    @Override
    public boolean isPrivilegedUser() {
        return isLoggedIn() && profile(Controller.getAppContext()).getBoolean("privileged", false);
    }

    public void logout() {
        profile(Controller.getAppContext()).edit().clear().apply();
        EventBus.post(new OnAttendeeLogout());
    }

    public void importProfileFromSocialNetwork(Activity activity, SocialNetwork networkType, OnFinishListener listener) {
        if (networkType == SocialNetwork.LINKEDIN) {
            startLinkedInLogin(activity, listener);
        } else {
            listener.onFinish(false);
        }
    }

    /** Imports the profile from LinkedIn; an account without LinkedIn reports false. */
    protected void startLinkedInLogin(Activity activity, OnFinishListener listener) {
        listener.onFinish(false);
    }

    /** Imports the photo from the network; an account without one reports false. */
    public void importPhoto(Activity activity, SocialNetwork networkType, OnFinishListener listener) {
        listener.onFinish(false);
    }

    /** Makes the picture at the given address the attendee's photo; without a big one it serves both. */
    public void updatePhoto(String pictureUrl, String bigPictureUrl, OnFinishListener listener) {
        profile(Controller.getAppContext()).edit()
                .putString("external_user_picture_url", pictureUrl)
                .putString("external_user_picture_big_url", bigPictureUrl != null ? bigPictureUrl : pictureUrl)
                .apply();
        listener.onFinish(true);
        ThreadUtils.runOnUiThread(() -> EventBus.post(new ProfileUpdateEvent()));
    }

    /** Keeps a copy of the picture as the signed-in attendee's photo. */
    @Override
    public void uploadPicture(String path, OnFinishListener listener) {
        File photo = new File(Controller.getAppContext().getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            if (isLoggedIn() && path != null) {
                Files.copy(new File(path).toPath(), photo.toPath());
                updatePhoto(Uri.fromFile(photo).toString(), null, listener);
                return;
            }
        } catch (IOException e) {
            // Reported as failed below.
        }
        listener.onFinish(false);
    }

    /** Imports the photo from the source's network; the listener hears on the main thread. */
    @Override
    public void importPicture(Activity activity, PictureSource source, OnFinishListener listener) {
        importPhoto(activity, SocialNetwork.valueOf(source.name()), done -> ThreadUtils.runOnUiThread(() -> listener.onFinish(done)));
    }

    /** Saves an imported profile's fields into the attendee's profile and tells the listener. */
    public ImportCallback createImportCallback(Context context, OnFinishListener listener) {
        return new ImportCallback() {
            @Override
            public void onSuccess(Map<String, String> fields) {
                SharedPreferences.Editor editor = profile(context).edit();
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    editor.putString(field.getKey(), field.getValue());
                }
                editor.apply();
                listener.onFinish(true);
            }

            @Override
            public void onFailure(String error) {
                listener.onFinish(false);
            }
        };
    }
}
