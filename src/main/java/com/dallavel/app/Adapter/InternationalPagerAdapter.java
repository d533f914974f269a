/*
 * Supplies the eight pages of the international section's pager, building a new fragment per
 * position. getCount bounds the positions to 0 to 7, and getItem maps each one to its own fragment
 * class.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.international.AfriqueAustraleFragment;
import com.dallavel.app.international.AfriqueCentraleFragment;
import com.dallavel.app.international.AfriqueEstFragment;
import com.dallavel.app.international.AfriqueOuestFragment;
import com.dallavel.app.international.InternationalFragment;
import com.dallavel.app.international.MaghrebFragment;
import com.dallavel.app.international.MondeFragment;
import com.dallavel.app.international.OceanFragment;

public class InternationalPagerAdapter extends SmartPagerAdapter {

    public InternationalPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        ListFragmentBase f = null;
        // Page order follows the cases, not the class names: position 1 is the west Africa page
        // and position 2 the world page. Anything outside 0 to 7 gets an InternationalFragment, as
        // page 0 does.
        switch (pos) {
            case 0:
                f = new InternationalFragment();
                break;
            case 1:
                f = new AfriqueOuestFragment();
                break;
            case 2:
                f = new MondeFragment();
                break;
            case 3:
                f = new AfriqueCentraleFragment();
                break;
            case 4:
                f = new AfriqueEstFragment();
                break;
            case 5:
                f = new AfriqueAustraleFragment();
                break;
            case 6:
                f = new MaghrebFragment();
                break;
            case 7:
                f = new OceanFragment();
                break;
            default:
                f = new InternationalFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Has to match the eight explicit cases in getItem above.
        return 8;
    }
}
