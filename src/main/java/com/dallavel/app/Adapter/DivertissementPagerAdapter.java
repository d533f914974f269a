/*
 * Supplies the six Divertissement pages of a pager, built on SmartPagerAdapter. Position 0 gives
 * DivertissementFragment and 1 to 5 the section fragments in switch order, each a new instance per
 * request. Any other position falls back to DivertissementFragment.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.FragmentManager;

import com.dallavel.app.DivertissementFragment;
import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.divertissement.FaitsDiversFragment;
import com.dallavel.app.divertissement.InsoliteFragment;
import com.dallavel.app.divertissement.LeNetFragment;
import com.dallavel.app.divertissement.PeopleFragment;
import com.dallavel.app.divertissement.VieCoupleFragment;

public class DivertissementPagerAdapter extends SmartPagerAdapter {

	public DivertissementPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public ListFragmentBase getItem(int position) {

		ListFragmentBase f = null;
		switch (position) {

		case 0:

			f = new DivertissementFragment();

			break;

		case 1:

			f = new PeopleFragment();

			break;

		case 2:

			f = new VieCoupleFragment();

			break;
			
		case 3:

			f = new LeNetFragment();

			break;
			
		case 4:

			f = new FaitsDiversFragment();

			break;

			
		case 5:

			f = new InsoliteFragment();

			break;
			

		default:

			f = new DivertissementFragment();

			break;
		}

		return f;
	}

	@Override
	public int getCount() {

		// Equals the number of explicit cases in getItem, 0 to 5. Change both together.
		return 6;
	}

}
