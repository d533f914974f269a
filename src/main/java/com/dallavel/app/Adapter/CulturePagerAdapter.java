/*
 * Supplies the ten culture pages of a pager, creating a new list fragment each time a position is
 * requested. Position 0 gives CultureFragment and positions 1 to 9 give the section fragments in
 * switch order. Paging behavior beyond getItem and getCount comes from SmartPagerAdapter.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.culture.CinemaFragment;
import com.dallavel.app.culture.CuisineFragment;
import com.dallavel.app.culture.CultureFragment;
import com.dallavel.app.culture.DesignFragment;
import com.dallavel.app.culture.ExpositionsFragment;
import com.dallavel.app.culture.LitteratureFragment;
import com.dallavel.app.culture.MediasFragment;
import com.dallavel.app.culture.MusiqueFragment;
import com.dallavel.app.culture.SerieTVFragment;
import com.dallavel.app.culture.SpectacleFragment;

public class CulturePagerAdapter extends SmartPagerAdapter {

	public CulturePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {

		ListFragmentBase f = null;
		switch (position) {

		case 0:

			f = new CultureFragment();

			break;

		case 1:

			f = new CinemaFragment();

			break;

		case 2:

			f = new MusiqueFragment();

			break;
			
		case 3:

			f = new MediasFragment();

			break;
			
		case 4:

			f = new ExpositionsFragment();

			break;
			
		case 5:

			f = new LitteratureFragment();

			break;
			
		case 6:

			f = new SerieTVFragment();

			break;
			
		case 7:

			f = new DesignFragment();

			break;
			
		case 8:

			f = new SpectacleFragment();

			break;
			
		case 9:

			f = new CuisineFragment();

			break;

		// Positions outside 0 to 9 fall back to CultureFragment, the same as position 0, so
		// getItem never returns null.
		default:

			f = new CultureFragment();

			break;
		}

		return f;
	}

	@Override
	public int getCount() {

		// Must stay in step with the explicit cases in getItem. Raising it without adding a case
		// shows the fallback page at the new positions.
		return 10;
	}

}
