package com.selbero.azimov.analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.content.Navigation;
import com.selbero.azimov.util.EventBus;

/**
 * A screen of the app, shown for a navigation, which it reads back from its arguments; while it is
 * resumed its title is the activity's.
 */
public abstract class BaseSectionFragment extends Fragment {

    public Navigation getNavigation() {
        return new Navigation(Z());
    }

    public Navigation getSection() {
        return getNavigation();
    }

    /**
     * Whether the screen adds items to the options menu.
     */
    protected boolean hasMenu() {
        return true;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        i(hasMenu());
    }

    /**
     * Its bus handlers get the posts from now on until it is destroyed.
     */
    protected void registerForEvents() {
        EventBus.register(this);
    }

    @Override
    public void L0() {
        EventBus.unregister(this);
        super.L0();
    }

    public CharSequence getTitle() {
        return getNavigation().getTitle();
    }

    @Override
    public void R0() {
        super.R0();
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            b().setTitle(title);
        }
    }
}
