/*
 * Supplies the seven pages of the politique section's pager. The context passed at construction is
 * kept for the two pages built by static factory methods; the other pages use no-argument
 * constructors. getCount bounds positions to 0 to 6.
 */
package com.dallavel.app.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.politique.ConseilFragment;
import com.dallavel.app.politique.ElectionsFragment;
import com.dallavel.app.politique.GouvernementFragment;
import com.dallavel.app.politique.KosyamFragment;
import com.dallavel.app.politique.ParlementFragment;
import com.dallavel.app.politique.PartisFragment;
import com.dallavel.app.politique.PolitiqueFragment;

public class PolitiquePagerAdapter extends SmartPagerAdapter {

    private Context mContext;

    public PolitiquePagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        mContext = ctx;
    }

    @Override
    public Fragment getItem(int pos) {
        ListFragmentBase f = null;
        // Positions 0 and 1 go through createPolitique and createKosyam with the stored context;
        // positions 2 to 6 are constructed directly.
        switch (pos) {
            case 0:
                f = PolitiqueFragment.createPolitique(mContext);
                break;
            case 1:
                f = KosyamFragment.createKosyam(mContext);
                break;
            case 2:
                f = new ConseilFragment();
                break;
            case 3:
                f = new GouvernementFragment();
                break;
            case 4:
                f = new PartisFragment();
                break;
            case 5:
                f = new ElectionsFragment();
                break;
            case 6:
                f = new ParlementFragment();
                break;
            default:
                // Out-of-range positions land here and get a PolitiqueFragment from its
                // no-argument constructor, not from createPolitique as page 0 does.
                f = new PolitiqueFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Must equal the seven explicit cases in getItem.
        return 7;
    }
}
