/*
 * Specialises the same pull-to-refresh fragment base for the library's grid view type, overriding
 * its factory method.
 */
package com.dallavel.app;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class PullToRefreshGridFragment extends
		PullToRefreshBaseListFragment<PullToRefreshGridView> {

	@Override
	public PullToRefreshGridView onCreatePullToRefreshListView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return null;
	}

}
