package com.dallavel.app.societe;

import android.content.Context;

import com.dallavel.app.R;

/**
 * List screen for the justice feed (section 4): the first ten articles of each response.
 */
public class JusticeFragment extends SocieteFragment {
	public static final String TAG = "JusticeFragment";

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		return context.getResources().getString(R.string.url_justice, "");
	}
}
