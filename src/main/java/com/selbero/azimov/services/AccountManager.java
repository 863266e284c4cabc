package com.selbero.azimov.services;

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
}
