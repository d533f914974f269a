/*
 * Lists media articles: getUrl returns the url_medias resource formatted with an empty argument,
 * and populateView builds an ArticleAdapter from up to ten non-null articles of a Response, or
 * shows the error view in mLayout when the response is null. On success mHasData becomes true and
 * setRetainInstance keeps the instance across configuration changes.
 */
package com.dallavel.app.culture;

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

public class MediasFragment extends ListFragmentBase {
	public static final String TAG = "MediasFragment";

	/**
	 * Holds no list until populateView runs with a non-null Response, so getArticles returns null
	 * before that.
	 */
	private ArrayList<Article> mArticles;
	private View mLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		mLayout = super.onCreateView(inflater, parent, savedInstanceState);
		return mLayout;
	}

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		return context.getResources().getString(R.string.url_medias, "");
	}

	@Override
	protected void populateView(Response reponse) {
		if (reponse != null) {
			mArticles = reponse.getArticles();

			ArrayList<Article> articlesToShow = new ArrayList<Article>();
			int nbToShow = mArticles.size();
			// With 10 entries, two of them null, the adapter gets 8.
			if (nbToShow > 10) nbToShow = 10;
			for (int i = 0; i < nbToShow; ++i) {
				if (mArticles.get(i) != null) {
					articlesToShow.add(mArticles.get(i));
				}
			}

			mAdapter = new ArticleAdapter(getActivity(), articlesToShow, 9);
			setListAdapter(mAdapter);
			mHasData = true;
			setRetainInstance(true);
		} else {
			getErrorView(mLayout);
		}
	}

	@Override
	protected int getNumber() {
		return 9;
	}

	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}
}
