/*
 * Base of the section pager adapters. It keeps the fragment of each live page, so that the
 * activity can reach the list shown (refresh action, tab and page changes). A state adapter adds
 * its fragments without tags, so the adapters that the activity swaps on the same ViewPager and
 * FragmentManager never pick up a fragment of another section.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class SmartPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> mFragmentsEnregistres = new SparseArray<Fragment>();

    public SmartPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentsEnregistres.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragmentsEnregistres.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment of the page at position, or null when that page is not live.
     */
    public Fragment getRegisterFragment(int position) {
        return mFragmentsEnregistres.get(position);
    }
}
