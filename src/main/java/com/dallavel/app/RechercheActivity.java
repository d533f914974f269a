/*
 * Searchable activity that hosts SearchFragment, which reads the ACTION_SEARCH intent of this
 * activity.
 */
package com.dallavel.app;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.dallavel.app.holderFragment.SearchFragment;

public class RechercheActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new SearchFragment()).commit();
		}
	}
}
