package com.dallavel.app.tech;

import android.content.Context;

import com.dallavel.app.R;

/**
 * List screen for the applications feed (section 10): the first ten articles of each response.
 */
public class ApplicationsFragment extends TechFragment {
	public static final String TAG = "ApplicationsFragment";

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context my_context) {
		return my_context.getResources().getString(R.string.url_applications, "");
	}
}
