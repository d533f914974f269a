/*
 * Supplies the thirteen pages of the societe section's pager, creating a new fragment each time a
 * position is requested. getCount limits positions to 0 to 12, and getItem maps each to a distinct
 * fragment class, with the general SocieteFragment first.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.societe.EmploieFragment;
import com.dallavel.app.societe.FaitFragment;
import com.dallavel.app.societe.FemmeFragment;
import com.dallavel.app.societe.InsoliteFragment;
import com.dallavel.app.societe.JusticeFragment;
import com.dallavel.app.societe.LogementFragment;
import com.dallavel.app.societe.ManifestationFragment;
import com.dallavel.app.societe.NecrologieFragment;
import com.dallavel.app.societe.ReligionsFragment;
import com.dallavel.app.societe.SciencesFragment;
import com.dallavel.app.societe.SecuriteFragment;
import com.dallavel.app.societe.SocieteFragment;
import com.dallavel.app.societe.TransportFragment;

public class SocietePagerAdapter extends SmartPagerAdapter {

    public SocietePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        ListFragmentBase f = null;
        // The order of these cases is the tab order: for example position 2 yields JusticeFragment
        // and position 12 NecrologieFragment. Adding a page means adding a case here and raising
        // getCount together, otherwise the new position reaches the default.
        switch (pos) {
            case 0:
                f = new SocieteFragment();
                break;
            case 1:
                f = new SciencesFragment();
                break;
            case 2:
                f = new JusticeFragment();
                break;
            case 3:
                f = new EmploieFragment();
                break;
            case 4:
                f = new TransportFragment();
                break;
            case 5:
                f = new LogementFragment();
                break;
            case 6:
                f = new FemmeFragment();
                break;
            case 7:
                f = new SecuriteFragment();
                break;
            case 8:
                f = new ManifestationFragment();
                break;
            case 9:
                f = new FaitFragment();
                break;
            case 10:
                f = new InsoliteFragment();
                break;
            case 11:
                f = new ReligionsFragment();
                break;
            case 12:
                f = new NecrologieFragment();
                break;
            default:
                // Positions below 0 or above 12 get a SocieteFragment, the same as page 0.
                f = new SocieteFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Must equal the thirteen explicit cases in getItem.
        return 13;
    }
}
