/*
 * Supplies the eleven pages of the tech section's pager, building a new fragment for each
 * requested position. getCount bounds positions to 0 to 10, and getItem maps each to its own
 * fragment class, starting with the general TechFragment.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.tech.ApplicationsFragment;
import com.dallavel.app.tech.ECommerceFragment;
import com.dallavel.app.tech.EServicesFragment;
import com.dallavel.app.tech.InternetFragment;
import com.dallavel.app.tech.JeuxFragment;
import com.dallavel.app.tech.LogicielFragment;
import com.dallavel.app.tech.MaterielFragment;
import com.dallavel.app.tech.ReseauxFragment;
import com.dallavel.app.tech.SmartphonesFragment;
import com.dallavel.app.tech.SystemeFragment;
import com.dallavel.app.tech.TechFragment;

public class TechPagerAdapter extends SmartPagerAdapter {

    public TechPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        ListFragmentBase f = null;
        // Case order is the page order: position 1 gives EServicesFragment, position 6
        // SmartphonesFragment and position 10 SystemeFragment. Adding a page needs a new case here
        // and a matching increase in getCount, otherwise its position falls through to the
        // default.
        switch (pos) {
            case 0:
                f = new TechFragment();
                break;
            case 1:
                f = new EServicesFragment();
                break;
            case 2:
                f = new ECommerceFragment();
                break;
            case 3:
                f = new InternetFragment();
                break;
            case 4:
                f = new ReseauxFragment();
                break;
            case 5:
                f = new ApplicationsFragment();
                break;
            case 6:
                f = new SmartphonesFragment();
                break;
            case 7:
                f = new JeuxFragment();
                break;
            case 8:
                f = new LogicielFragment();
                break;
            case 9:
                f = new MaterielFragment();
                break;
            case 10:
                f = new SystemeFragment();
                break;
            default:
                // Positions outside 0 to 10 get a TechFragment, the same as page 0.
                f = new TechFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Must equal the eleven explicit cases in getItem.
        return 11;
    }
}
