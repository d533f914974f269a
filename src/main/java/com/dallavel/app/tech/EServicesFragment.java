package com.dallavel.app.tech;

import android.content.Context;

import com.dallavel.app.R;

/**
 * List screen for the e-services feed (section 10): the first ten articles of each response.
 */
public class EServicesFragment extends TechFragment {
	public static final String TAG = "EServicesFragment";

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context my_context) {
		return my_context.getResources().getString(R.string.url_e_services, "");
	}
}
