package com.selbero.azimov.services;

import android.app.Activity;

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

    /** Posted on the main thread when the signed-in attendee's profile changed. */
    public static class ProfileUpdateEvent {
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
