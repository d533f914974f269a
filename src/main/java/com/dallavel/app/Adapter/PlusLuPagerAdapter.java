/*
 * Single-page pager that builds its PlusLuFragment once in the constructor and returns that same
 * instance from every getItem call, whatever the position.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dallavel.app.PlusLuFragment;

public class PlusLuPagerAdapter extends SmartPagerAdapter {

    private Fragment mFragment;

    public PlusLuPagerAdapter(FragmentManager fm) {
        super(fm);

        mFragment = new PlusLuFragment();
    }

    @Override
    public Fragment getItem(int pos) {
        return mFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
