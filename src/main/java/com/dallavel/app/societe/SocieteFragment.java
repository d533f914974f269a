/*
 * Fetches the society feed at the url_societe address and lists at most its first ten non-null
 * articles, for section 4. The subclasses in this package change only getUrl and getMyTag, so they
 * all inherit the same populateView and the same cap of ten. populateView needs the view kept by
 * onCreateView, because a null response builds its error view from it.
 */
package com.dallavel.app.societe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallavel.app.Adapter.ArticleAdapter;
import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.R;
import com.dallavel.app.model.Article;
import com.dallavel.app.model.Response;

import java.util.ArrayList;

/**
 * List screen for the society feed (section 4): the first ten articles of each response.
 */
public class SocieteFragment extends ListFragmentBase {
	public static final String TAG = "SocieteFragment";

	private ArrayList<Article> mArticles = new ArrayList<Article>();
	private View mLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept because populateView has no view parameter and needs one for the error view.
		mLayout = super.onCreateView(inflater, container, savedInstanceState);
		return mLayout;
	}

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		return context.getResources().getString(R.string.url_societe, "");
	}

	@Override
	protected void populateView(Response reponse) {
		if (reponse != null) {
			mArticles = reponse.getArticles();

			ArrayList<Article> articlesToShow = new ArrayList<Article>();
			// Worked example: 15 articles with a null at index 3 give nbToShow 10 and 9 rows,
			// while mArticles still holds all 15. An empty list gives an empty adapter, and
			// mHasData is still set.
			int nbToShow = mArticles.size();
			if (nbToShow > 10) nbToShow = 10;
			for (int i = 0; i < nbToShow; ++i) {
				if (mArticles.get(i) != null) {
					articlesToShow.add(mArticles.get(i));
				}
			}

			mAdapter = new ArticleAdapter(getActivity(), articlesToShow, 4);
			setListAdapter(mAdapter);
			mHasData = true;
			// A retained instance keeps mArticles and the adapter across a configuration change.
			setRetainInstance(true);
		} else {
			getErrorView(mLayout);
		}
	}

	@Override
	protected int getNumber() {
		return 4;
	}

	@Override
	public ArrayList<Article> getArticles() {
		// Returns the whole response, not only the ten rows shown.
		return mArticles;
	}
}
