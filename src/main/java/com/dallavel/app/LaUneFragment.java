/*
 * Shows a list of only those articles whose featured value equals 1, driven by ListFragmentBase:
 * the base class gets the feed address from getUrl, then passes the parsed Response to
 * populateView, which builds the adapter on its activity or shows the error view when the response
 * is null. The context given to createLaUne is kept in a static field.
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

/**
 * Fragment "La Une" : liste generique qui ne garde que les articles mis en avant
 * (featured == 1).
 */
public class LaUneFragment extends ListFragmentBase{

	public static final String TAG = "LaUneFragment";
	
	/**
	 * Static, so every instance shares the context from the latest createLaUne call, including an
	 * instance the system recreates without going through the factory.
	 */
	private static Context mContext;
	private View mLayout;
	private ArrayList<Article> mArticles = null;

	public LaUneFragment() { }
	
	public static LaUneFragment createLaUne(Context context) {
		mContext = context;
		return new LaUneFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayout = super.onCreateView(inflater, container, savedInstanceState);
		return mLayout;
	}
	
	@Override
	public String getMyTag() {
		return TAG;
	}

	@Override
	protected String getUrl(Context context) {
		// Formats the news URL resource with an empty string as its only argument, so this list
		// asks for the general news feed with no extra segment.
		return context.getResources().getString(R.string.url_news, "");
	}
	
	
	@Override
	protected void populateView(Response reponse) {
		if (reponse != null) {
			ArrayList<Article> articles = reponse.getArticles();
			ArrayList<Article> uneArticle = new ArrayList<Article>();
			for (Article a : articles) {
				// Only an exact value of 1 is kept: "featured" values 0, 2 or any other number
				// drop the article, and an empty response gives an empty list rather than the
				// error view.
				if (Integer.valueOf(a.getFeatured()) == 1) {
					uneArticle.add(a);
				}
			}
			
			mArticles = uneArticle;
			ArticleAdapter adapter = new ArticleAdapter(getActivity(), uneArticle, 0);
			setListAdapter(adapter);
			// Setting mHasData and retaining the instance keeps the loaded list across
			// configuration changes, so getArticles returns the filtered list.
			mHasData = true;
			setRetainInstance(true);
		} else {
			// A null response is treated as a failed load; the error view is placed into the
			// layout saved by onCreateView, so that must already have run.
			getErrorView(mLayout);
		}
	}

	@Override
	protected int getNumber() {
		return 0;
	}
	
	@Override
	public ArrayList<Article> getArticles() {
		return mArticles;
	}

}
