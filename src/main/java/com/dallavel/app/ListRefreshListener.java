/*
 * Callback pair signalling the start and the end of a list refresh.
 */
package com.dallavel.app;

public interface ListRefreshListener {

	public void onBeginRefresh();
	
	public void onFinishRefresh();
}
