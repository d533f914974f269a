/*
 * Single-page pager for the education section: getCount is 1, and getItem ignores its position and
 * returns a new EducationFragment on each call.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.EducationFragment;
import com.dallavel.app.ListFragmentBase;

public class EducationPagerAdapter extends SmartPagerAdapter {

    public EducationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        return new EducationFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
