/*
 * Pager adapter with one page: getCount gives 1, and getItem builds a new DiasporaFragment
 * whenever the base adapter asks for that page, which SmartPagerAdapter then keeps while the page
 * is live.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.DiasporaFragment;
import com.dallavel.app.ListFragmentBase;

/**
 * Single-page pager: every position yields a new DiasporaFragment.
 */
public class DiasporaPagerAdapter extends SmartPagerAdapter {

    public DiasporaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        return new DiasporaFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
