/*
 * Single-page pager whose only page comes from LaUneFragment.createLaUne, given the context stored
 * at construction; the position is ignored and a new fragment is made per call.
 */
package com.dallavel.app.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dallavel.app.LaUneFragment;

public class LaUnePagerAdapter extends SmartPagerAdapter {

    private Context mContext;

    public LaUnePagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        mContext = ctx;
    }

    @Override
    public Fragment getItem(int pos) {
        return LaUneFragment.createLaUne(mContext);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
