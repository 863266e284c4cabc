package com.selbero.azimov;

import android.app.Application;
import android.content.Context;

import com.lorlevik.liveworx.ProductCustom;

/**
 * The app's Application: it holds the application context for the parts that have no other.
 */
public class Controller extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        new ProductCustom(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
