/*
 * Supplies the pages of the economie section's pager: getCount fixes five pages, and getItem
 * builds a new fragment for each position from 0 to 4.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.economie.BanqueFragment;
import com.dallavel.app.economie.BourseFragment;
import com.dallavel.app.economie.EconomieFragment;
import com.dallavel.app.economie.IndustrieFragment;
import com.dallavel.app.economie.ServicesFragment;

public class EconomiePagerAdapter extends SmartPagerAdapter {

    public EconomiePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        ListFragmentBase f = null;
        // Positions outside 0 to 4, such as 5 or -1, fall to the default and get the same kind of
        // fragment as page 0.
        switch (pos) {
            case 0:
                f = new EconomieFragment();
                break;
            case 1:
                f = new IndustrieFragment();
                break;
            case 2:
                f = new ServicesFragment();
                break;
            case 3:
                f = new BanqueFragment();
                break;
            case 4:
                f = new BourseFragment();
                break;
            default:
                f = new EconomieFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of explicit cases in getItem, or added pages end up on the
        // default fragment.
        return 5;
    }
}
