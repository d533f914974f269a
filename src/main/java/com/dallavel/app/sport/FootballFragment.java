/*
 * Shows a list of articles whose address is read from the url_football string resource.
 * populateView stores the complete article list of a Response, builds an ArticleAdapter from at
 * most its first ten non-null entries, sets it as the list adapter and retains the fragment; a
 * null response shows the error view.
 */
package com.dallavel.app.sport;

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

public class FootballFragment extends ListFragmentBase
{
	private View mLayout;

	private ArrayList<Article> mArticles;
	public final static String TAG = "FootballFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mLayout = super.onCreateView(inflater, container, savedInstanceState);
		return mLayout;
	}

	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context ctx) {
		return ctx.getResources().getString(R.string.url_football,"");
	}

	@Override
	protected int getNumber() {
		return 7;
	}


	@Override
	protected void populateView(Response reponse)
	{
		if (reponse != null)
		{
			mArticles = reponse.getArticles();
			ArrayList<Article> aList = new ArrayList<Article>();

			int size = mArticles.size();
			// Limits reading to the first ten positions; a response of 6 articles is read in full,
			// one of 25 only up to index 9.
			if (size > 10)
				size = 10;
			
			for (int i = 0; i < size; i++)
				if (mArticles.get(i) != null)
					aList.add(mArticles.get(i));

			mAdapter = new ArticleAdapter(getActivity(), aList,
					7);
			setListAdapter(mAdapter);
			mHasData = true;
			setRetainInstance(true);
		}
		else
		{
			/* error */
			getErrorView(mLayout);
		}
	}

	/**
	 * Exposes the untrimmed list from the last response, or null if no non-null response has been
	 * handled.
	 */
	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}
}
