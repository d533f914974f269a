/*
 * List fragment for section 11, built on ListFragmentBase. It supplies the diaspora feed URL; when
 * a Response arrives it lists up to the first ten non-null articles, and on a null Response it
 * shows the error view.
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

public class DiasporaFragment extends ListFragmentBase {

	/**
	 * Starts as an empty list and is replaced by the whole response list, not just the ten shown;
	 * getArticles returns that whole list.
	 */
	private ArrayList<Article> mArticles = new ArrayList<Article>();
	private View mLayout;

	public static final String TAG = "DiasporaFragment";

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
		return context.getResources().getString(R.string.url_diaspora, "");
	}

	@Override
	protected void populateView(Response reponse) {
		if (reponse != null) {
			mArticles = reponse.getArticles();
			ArrayList<Article> articles = new ArrayList<Article>();
			// Caps the rows at ten: 25 articles give n = 10 and 4 give 4. Null entries within
			// those are skipped, so fewer rows may appear.
			int n = mArticles.size() > 10 ? 10 : mArticles.size();
			for (int i = 0; i < n; i++) {
				if (mArticles.get(i) != null) {
					articles.add(mArticles.get(i));
				}
			}
			// 11 matches getNumber and the diaspora case of ArticleActivity's section switch.
			mAdapter = new ArticleAdapter(getActivity(), articles, 11);

			setListAdapter(mAdapter);
			mHasData = true;

			setRetainInstance(true);
		} else {
			getErrorView(mLayout);
		}
	}

	@Override
	protected int getNumber() {
		return 11;
	}

	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}

}
