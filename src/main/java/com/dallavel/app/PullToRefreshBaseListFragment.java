/*
 * Support ListFragment whose ListView is replaced by a pull-to-refresh view made by the subclass.
 * The refreshable view keeps the id android.R.id.list, so getListView() returns it, and a
 * RelativeLayout with the id android.R.id.empty is the empty view of the list: ListFragmentBase
 * fills it with the error text and the ACTUALISER button.
 */
package com.dallavel.app;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class PullToRefreshBaseListFragment<
		T extends PullToRefreshBase<? extends AbsListView>> extends ListFragment {

	private T mPullToRefreshListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, container, savedInstanceState);

		// The ListView of the ListFragment is swapped for the pull-to-refresh view, at its place
		// and with its layout params.
		ListView lv = (ListView) layout.findViewById(android.R.id.list);
		ViewGroup parent = (ViewGroup) lv.getParent();
		int index = parent.indexOfChild(lv);
		parent.removeViewAt(index);

		mPullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);
		mPullToRefreshListView.getRefreshableView().setId(android.R.id.list);
		parent.addView(mPullToRefreshListView, index, lv.getLayoutParams());

		// setEmptyView puts the view inside the pull-to-refresh view, over the list, and shows it
		// while the list is empty.
		RelativeLayout vide = new RelativeLayout(getActivity());
		vide.setId(android.R.id.empty);
		vide.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((PullToRefreshAdapterViewBase<?>) mPullToRefreshListView).setEmptyView(vide);

		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without an adapter the ListFragment hides its list behind a progress bar until data
		// comes; the list is shown at once so that the error view can be seen when none comes.
		setListShownNoAnimation(true);
	}

	public final T getPullToRefreshListView() {
		return mPullToRefreshListView;
	}

	protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater,
			Bundle savedInstanceState);
}
