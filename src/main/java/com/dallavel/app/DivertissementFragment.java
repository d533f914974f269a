/*
 * List fragment for section 12, built on ListFragmentBase. It supplies the divertissement feed
 * URL; on a non-null Response it shows at most the first ten non-null articles, and on a null
 * Response it shows the error view.
 */
package com.dallavel.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallavel.app.Adapter.ArticleAdapter;
import com.dallavel.app.model.Article;
import com.dallavel.app.model.Response;

import java.util.ArrayList;

public class DivertissementFragment extends ListFragmentBase {

	/**
	 * Null until a response arrives, so getArticles returns null before then; afterwards it holds
	 * every article, not just the listed ones.
	 */
	private ArrayList<Article> mArticles;
	private View mLayout;

	public static final String TAG = "DivertissementFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		mLayout = super.onCreateView(inflater, parent, savedInstanceState);

		return mLayout;
	}

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		// The URL resource is formatted with an empty string as its argument.
		return context.getResources().getString(R.string.url_divertissement,
				"");
	}

	@Override
	protected void populateView(Response reponse) {
		if (reponse != null) {
			mArticles = reponse.getArticles();
			ArrayList<Article> articles = new ArrayList<Article>();
			int n = mArticles.size() > 10 ? 10 : mArticles.size();
			for (int i = 0; i < n; i++) {
				if (mArticles.get(i) != null) {
					articles.add(mArticles.get(i));
				}
			}
			mAdapter = new ArticleAdapter(getActivity(), articles, 12);

			setListAdapter(mAdapter);
			// Set only on success, after the adapter is in place.
			mHasData = true;

			setRetainInstance(true);
		} else {
			getErrorView(mLayout);
		}
	}

	@Override
	protected int getNumber() {
		return 12;
	}

	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}
}
