package com.selbero.azimov.details;

import android.os.IBinder;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.pojo.Nav;

import java.lang.ref.WeakReference;

/**
 * The screen a details presenter presents to.
 */
public interface DetailsView {

    /** The navigation that opened the screen, with the data object shown. */
    Nav getNavigation();

    WeakReference<Fragment> getFragmentRef();

    IBinder getWindowToken();

    void showBottomBar(boolean show);
}
