// Stand-in for the renamed AndroidX FragmentPagerAdapter, written for this project: each page is
// the fragment from d(int), added to the given FragmentManager with the pager as its container.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class q extends PagerAdapter {
    private final FragmentManager manager;

    public q(FragmentManager manager) {
        this.manager = manager;
    }

    /** The page count. */
    public abstract int a();

    /** The page's fragment. */
    public abstract Fragment d(int position);

    /** The page title. */
    public CharSequence b(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return b(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = d(position);
        manager.add(fragment, container, container.getId(), "android:switcher:" + container.getId() + ":" + position);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).x0() == view;
    }
}
