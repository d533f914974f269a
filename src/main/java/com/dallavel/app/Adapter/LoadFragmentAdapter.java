/*
 * Single-page pager that returns a new LoadFragment for any requested position; getCount is fixed
 * at 1.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dallavel.app.LoadFragment;

public class LoadFragmentAdapter extends SmartPagerAdapter {
    public LoadFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        return new LoadFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
