/*
 * Shows up to ten articles from the news feed, ordered by hit count, through the base fragment's
 * adapter. On a null response it shows the error view instead.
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

public class PlusLuFragment extends ListFragmentBase {
	public final static String TAG = "PlusLuFragment";

	private View mLayout;
	private ArrayList<Article> mArticles = null; 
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
		return context.getResources().getString(R.string.url_news, "");
	}

	@Override
	protected int getNumber() {
		return 1;
	}

	@Override
	protected void populateView(Response reponse) {

		if (reponse != null) {
			ArrayList<Article> articles = reponse.getArticles();
			
			ArrayList<Article> luArticle = new ArrayList<Article>();

			// pick the most read articles, at most 10
			while (luArticle.size() < 10 && !articles.isEmpty()) {
				// Each pass scans linearly for the highest hits. Strict > keeps the earliest of
				// equal values, so hits 5, 9, 9, 2 are taken as first 9, second 9, 5, 2.
				Article articleA = articles.get(0);
			
				for(int i=1; i<articles.size(); i++) {
					int a = Integer.valueOf(articleA.getHits());
					int b = Integer.valueOf(articles.get(i).getHits());
					if(b>a)
						articleA = articles.get(i);
				}
				
				luArticle.add(articleA);
				// Removing the pick lets the next pass find the next highest, and ends the loop
				// when under ten remain.
				articles.remove(articleA);				
			}

			mArticles = luArticle;
			
			setRetainInstance(false);
			mAdapter = new ArticleAdapter(getActivity(), luArticle,
					1);
			setListAdapter(mAdapter);

		} else {
			getErrorView(mLayout);
		}

	}

	/**
	 * Null until a response has been populated.
	 */
	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}

}
