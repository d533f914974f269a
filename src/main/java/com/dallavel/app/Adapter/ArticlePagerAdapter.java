/*
 * Feeds a fragment pager with one ArticleFragment per article, built from the article at the
 * requested index. The page count is the current size of the caller's list, which is held by
 * reference.
 */
package com.dallavel.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dallavel.app.ArticleFragment;
import com.dallavel.app.model.Article;

import java.util.ArrayList;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Article> mArticles = null;

	public ArticlePagerAdapter(FragmentManager fm, ArrayList<Article> articles) {

		super(fm);
		mArticles = articles;

	}

	@Override
	public Fragment getItem(int pos) {

		return ArticleFragment.getInstance(mArticles.get(pos));
	}

	@Override
	public int getCount() {
		return mArticles.size();
	}

}
