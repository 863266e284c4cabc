package com.selbero.azimov.analytics.events;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.content.Navigation;

/**
 * A screen of the app, shown for a navigation, which it reads back from its arguments; while it is
 * resumed its title is the activity's.
 */
public abstract class BaseSectionFragment extends Fragment {

    public Navigation getNavigation() {
        return new Navigation(Z());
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
