package com.selbero.azimov.services;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pritelor.auth.AuthModule;
import com.selbero.azimov.interfaces.OnFinishListener;

import app.core.data.model.ProductModel;

/**
 * The user's account. This base is a signed-out account with no attendee features; the product
 * hands out its own account manager (ProductModel.getAttendeeApi()), one per product.
 */
public class AccountManager {

    private static AccountManager instance;
    private static ProductModel owner;

    public static synchronized AccountManager getInstance() {
        ProductModel product = ProductModel.getInstance();
        if (instance == null || owner != product) {
            owner = product;
            instance = product.getAttendeeApi();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Whether the event has attendee accounts set up.
     */
    public boolean isConfigured() {
        return false;
    }

    /**
     * Whether the attendee database has been loaded for the user.
     */
    public boolean isDatabaseReady() {
        return false;
    }

    /**
     * Whether the user may search beyond the default entity tags.
     */
    public boolean isPrivilegedUser() {
        return false;
    }

    /**
     * Ends the user's session; a signed-out account has none to end.
     */
    public void logout() {
    }

    /**
     * Runs the product's sign-in over the activity; the callback hears how it ended.
     */
    public void showLogin(Activity activity, Callback callback) {
        signIn(activity, done -> {
            if (done == null) {
                callback.onLoginCancelled();
            } else if (done) {
                callback.onLoginResult(true);
            } else {
                callback.onLoginFailed();
            }
        });
    }

    /** Signs in through the product's authenticator; the listener hears null when cancelled. */
    protected void signIn(Activity activity, OnFinishListener listener) {
        app.core.platform.registry.ProductModel.getInstance().get(AuthModule.class).authenticator().authenticate((FragmentActivity) activity, listener);
    }

    /**
     * Told how a sign-in ended.
     */
    public interface Callback {
        void onLoginResult(boolean result);

        void onLoginFailed();

        void onLoginCancelled();
    }

    public static class AttendeeLoginEvent {
    }

    public static class AttendeeLogoutEvent {
    }

    public static class AttendeeProfileUpdatedEvent {
    }

    public static class AttendeeDbReadyEvent {
    }

    public static class BadgeActivatedEvent {
    }

    /** Posted on the main thread when the signed-in attendee's profile changed; a profile update to the profile screens too. */
    public static class ProfileUpdateEvent extends AttendeeProfileUpdatedEvent {
    }

    /** The signed-in attendee's id in the event database, as stored with the profile; -1 when signed out. */
    public long getUserId() {
        return isLoggedIn() ? Long.parseLong(UserSettings.get("user_id", "-1")) : -1;
    }

    /** Makes the picture at the path the attendee's photo; a signed-out account reports false. */
    public void uploadPicture(String path, OnFinishListener listener) {
        listener.onFinish(false);
    }

    /** Imports the attendee's photo from the source; a signed-out account reports false. */
    public void importPicture(Activity activity, PictureSource source, OnFinishListener listener) {
        listener.onFinish(false);
    }

    /** Removes the attendee's photo; false when signed out. */
    public void removePicture(OnFinishListener listener) {
        listener.onFinish(isLoggedIn());
    }
}
