package com.dallavel.app.societe;

import android.content.Context;

import com.dallavel.app.R;

/**
 * List screen for the unusual news feed (section 4): the first ten articles of each response.
 */
public class InsoliteFragment extends SocieteFragment {
	public static final String TAG = "InsoliteFragment";

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		return context.getResources().getString(R.string.url_insolite, "");
	}
}
