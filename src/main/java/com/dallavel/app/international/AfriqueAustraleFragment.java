/*
 * Lists one regional feed, whose URL comes from R.string.url_afrique_australe, by overriding the
 * hooks of ListFragmentBase. populateView keeps the whole parsed list in mArticles for getArticles
 * but gives the adapter at most ten non-null articles. It passes the layout to getErrorView when
 * the response is null.
 */
package com.dallavel.app.international;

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

public class AfriqueAustraleFragment extends ListFragmentBase {
	public static final String TAG = "AfriqueAustraleFragment";
	private View mLayout;
	private ArrayList<Article> mArticles = new ArrayList<Article>();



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
		// The empty string is passed as the format argument of the URL resource.
		return context.getResources().getString(R.string.url_afrique_australe, "");
	}

	@Override
	protected void populateView(Response response) {
		if (response != null) {
			mArticles = response.getArticles();
			ArrayList<Article> articles = new ArrayList<Article>();

			// Only the first ten entries are kept, e.g. 25 articles give 10 and 4 give 4; null
			// entries among them are skipped, so fewer may show.
			final int n = (mArticles.size() > 10) ? 10 : mArticles.size() ;
			for (int i = 0; i < n; i++) { 
				if (mArticles.get(i) != null) {
					articles.add(mArticles.get(i)); 
				}
			}



			mAdapter = new ArticleAdapter(getActivity(), articles, 6);
			setListAdapter(mAdapter);
			mHasData = true;
			setRetainInstance(true);

		} else {
			getErrorView(mLayout);
		}

	}


	@Override
	protected int getNumber() {
		return 6;
	}

	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}
}
