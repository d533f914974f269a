/*
 * Lazily created process-wide singleton holding one pull-to-refresh list view reference.
 * getInstance is synchronized so concurrent first calls share one instance, while the setter and
 * getter are not.
 */
package com.dallavel.app;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RetainPullToRefresh {
	private static RetainPullToRefresh instance = null;
	
	PullToRefreshListView data;

	private RetainPullToRefresh() {

	}

	public void setData(PullToRefreshListView data) {
		this.data = data;
	}

	public PullToRefreshListView getData() {
		return this.data;
	}

	public static synchronized RetainPullToRefresh getInstance() {
		if (instance == null) {
			instance = new RetainPullToRefresh();
		}
		return instance;
	}

}
