/*
 * List fragment for section 8, built on ListFragmentBase. It loads the education feed URL and
 * lists at most ten non-null articles from a Response, or shows the error view when the Response
 * is null.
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

public class EducationFragment extends ListFragmentBase {

	private View mLayout;
	/**
	 * Stays null until populateView gets a response; getArticles then returns the full list,
	 * including articles beyond the ten shown.
	 */
	private ArrayList<Article> mArticles = null;

	public static final String TAG = "EducationFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mLayout = super.onCreateView(inflater, container, savedInstanceState);

		return mLayout;
	}

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		return context.getResources().getString(R.string.url_education, "");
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
			// 8 is the number getNumber returns and the education case in ArticleActivity's
			// section switch.
			mAdapter = new ArticleAdapter(getActivity(), articles, 8);

			setListAdapter(mAdapter);
			mHasData = true;

			// Retention is requested only once data has loaded, so a fragment that ended on the
			// error view is not retained.
			setRetainInstance(true);
		} else {
			getErrorView(mLayout);
		}
	}

	@Override
	protected int getNumber() {
		return 8;
	}

	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}

}
