/*
 * Supplies the ten pages of the sport section's pager, building a new fragment for each requested
 * position. getCount bounds positions to 0 to 9, and getItem maps each to its own fragment class,
 * starting with the general SportFragment.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.sport.ArtsMartiauxFragment;
import com.dallavel.app.sport.AthletismeFragment;
import com.dallavel.app.sport.BasketFragment;
import com.dallavel.app.sport.ChampionnatFragment;
import com.dallavel.app.sport.CyclismeFragment;
import com.dallavel.app.sport.FootballFragment;
import com.dallavel.app.sport.NatationFragment;
import com.dallavel.app.sport.RugbyFragment;
import com.dallavel.app.sport.SportFragment;
import com.dallavel.app.sport.TennisFragment;

public class SportPagerAdapter extends SmartPagerAdapter {

    public SportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ListFragmentBase getItem(int pos) {
        ListFragmentBase f = null;
        // Case order is tab order: position 1 gives FootballFragment and position 9
        // ArtsMartiauxFragment. A new page needs both a case here and a higher getCount, or it
        // reaches the default branch.
        switch (pos) {
            case 0:
                f = new SportFragment();
                break;
            case 1:
                f = new FootballFragment();
                break;
            case 2:
                f = new ChampionnatFragment();
                break;
            case 3:
                f = new CyclismeFragment();
                break;
            case 4:
                f = new BasketFragment();
                break;
            case 5:
                f = new RugbyFragment();
                break;
            case 6:
                f = new TennisFragment();
                break;
            case 7:
                f = new AthletismeFragment();
                break;
            case 8:
                f = new NatationFragment();
                break;
            case 9:
                f = new ArtsMartiauxFragment();
                break;
            default:
                // Any position outside 0 to 9 gets a SportFragment, like page 0.
                f = new SportFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Must equal the ten explicit cases in getItem.
        return 10;
    }
}
