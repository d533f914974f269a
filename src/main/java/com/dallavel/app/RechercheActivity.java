/*
 * Searchable activity that hosts SearchFragment, which reads the ACTION_SEARCH intent of this
 * activity. A new search sent while it is open goes to the same fragment.
 */
package com.dallavel.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.dallavel.app.holderFragment.SearchFragment;

public class RechercheActivity extends ActionBarActivity {

	private SearchFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			mFragment = new SearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, mFragment).commit();
		} else {
			mFragment = (SearchFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		mFragment.handleIntent(intent);
	}
}
