package com.dallavel.app.societe;

import android.content.Context;

import com.dallavel.app.R;

/**
 * List screen for the news in brief feed (section 4): the first ten articles of each response.
 */
public class FaitFragment extends SocieteFragment {
	public static final String TAG = "FaitFragment";

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		return context.getResources().getString(R.string.url_faits, "");
	}
}
