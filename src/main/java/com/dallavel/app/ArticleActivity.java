/*
 * Shows articles in a pager over the list the caller stored in GlobalsArticles beforehand,
 * starting at the position given in the launching intent. The intent's section number picks the
 * theme and title colour, and its title string becomes the action bar title. A banner ad is
 * requested on newer devices, and the share action sends the link of the article on screen.
 * Analytics tracking is started and stopped with the activity's visible lifetime.
 */
package com.dallavel.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dallavel.app.Adapter.ArticlePagerAdapter;
import com.dallavel.app.model.Article;
import com.dallavel.app.xml.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class ArticleActivity extends ActionBarActivity implements
		ViewPager.OnPageChangeListener {

	public static final String LIST_ARTICLE = "liste_article";

	private ArrayList<Article> mArticles;
	private ArticlePagerAdapter mArticlePagerAdapter;
	private ActionBar mActionBar;
	private View topView;

	private int mColor;

	private MyViewPager mPager;
	private ShareActionProvider mShareActionProvider;
	private PublisherAdView mAdView;

	@Override
	public void onStart() {
		super.onStart();
		// Must pair with activityStop in onStop so the tracker sees a matching start and stop for
		// this activity.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActionBar = getSupportActionBar();
		mActionBar.setLogo(getResources().getDrawable(R.drawable.ic_logo));
		// Sets a fixed fallback title only when the action bar has none; the intent's title
		// replaces it further down.
		if (mActionBar.getTitle() == null) {
			SpannableString s = new SpannableString("À LA UNE");
			s.setSpan(new TypefaceSpan(getApplicationContext(),
					"Roboto_Slab_Bold.ttf", mColor), 0, s.length(),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setTitle(s);
		}

		Intent intent = getIntent();
		// The section defaults to 1 when the extra is absent. Both 1 and any unmatched value, such
		// as 2, get the une theme with the la_une colour, while 0 keeps the une theme but uses
		// a_la_une.
		final int number = intent.getIntExtra(ListFragmentBase.NUMBER,
				1);
		String title = intent.getStringExtra(ListFragmentBase.TITLE);

		// the section number selects the theme and the title colour
		switch (number) {
		case 0:
			setTheme(R.style.Theme_Dallavel_une);
			mColor = getResources().getColor(R.color.a_la_une);
			break;
		case 1:
			setTheme(R.style.Theme_Dallavel_une);
			mColor = getResources().getColor(R.color.la_une);
			break;
		case 3:
			setTheme(R.style.Theme_Dallavel_politique);
			mColor = getResources().getColor(R.color.politique);
			break;
		case 4:
			setTheme(R.style.Theme_Dallavel_societe);
			mColor = getResources().getColor(R.color.societe);
			break;
		case 5:
			setTheme(R.style.Theme_Dallavel_economie);
			mColor = getResources().getColor(R.color.economie);
			break;
		case 6:
			setTheme(R.style.Theme_Dallavel_international);
			mColor = getResources().getColor(R.color.international);
			break;
		case 7:
			setTheme(R.style.Theme_Dallavel_sport);
			mColor = getResources().getColor(R.color.sport);
			break;
		case 8:
			setTheme(R.style.Theme_Dallavel_education);
			mColor = getResources().getColor(R.color.education);
			break;
		case 9:
			setTheme(R.style.Theme_Dallavel_culture);
			mColor = getResources().getColor(R.color.culture);
			break;
		case 10:
			setTheme(R.style.Theme_Dallavel_tech);
			mColor = getResources().getColor(R.color.tech);
			break;
		case 11:
			setTheme(R.style.Theme_Dallavel_diaspora);
			mColor = getResources().getColor(R.color.diaspora);
			break;
		case 12:
			setTheme(R.style.Theme_Dallavel_divertissement);
			mColor = getResources().getColor(R.color.divertissement);
			break;
		default:
			setTheme(R.style.Theme_Dallavel_une);
			mColor = getResources().getColor(R.color.la_une);
			break;
		}

		Utils.setupActionBar(this, topView, number);

		setContentView(R.layout.article_activity);

		mAdView = (PublisherAdView) findViewById(R.id.adView);

		// Ads are requested only on API level 9 and up; below that the ad view is removed from its
		// parent so it leaves no empty slot in the layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
		} else {

			ViewGroup viewGroup = (ViewGroup) mAdView.getParent();
			viewGroup.removeView(mAdView);
		}

		SpannableString s = new SpannableString(title);
		s.setSpan(new TypefaceSpan(getApplicationContext(),
				"Roboto_Slab_Bold.ttf", mColor), 0, s.length(),
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(s);

		// The pager shows this shared list and nothing from the intent, so the caller must call
		// setData before starting the activity, and the position extra must index into that list.
		GlobalsArticles g = GlobalsArticles.getInstance();
		mArticles = g.getData();

		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Swiping stays enabled unless the pref_swipe preference has been set to false.
		boolean swipeOk = sharedPreferences.getBoolean("pref_swipe", true);

		mArticlePagerAdapter = new ArticlePagerAdapter(
				getSupportFragmentManager(), mArticles);

		// Index of the first article to show, or 0 if the extra is absent. setCurrentItem is
		// called after setAdapter so the pager has pages to move to.
		final int current = intent.getIntExtra(ListFragmentBase.POSITION, 0);

		mPager = (MyViewPager) findViewById(R.id.pager);
		if (mPager != null) {
			mPager.setPagingEnabled(swipeOk);
			mPager.setAdapter(mArticlePagerAdapter);
			mPager.setCurrentItem(current);
			// Keeps one page alive on each side of the visible one, so a swipe to a neighbour
			// finds its fragment already built.
			mPager.setOffscreenPageLimit(1);
			mPager.setOnPageChangeListener(this);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The share intent follows the article on screen.
	 */
	@Override
	public void onPageSelected(int pos) {
		if (mShareActionProvider != null)
			doShareAction();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.article_activity_action, menu);

		MenuItem item = menu.findItem(R.id.menu_share);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(item);
		mShareActionProvider.setShareHistoryFileName("custom_share_history.xml");

		// Runs only after mShareActionProvider has been assigned, because doShareAction calls it
		// without a null check.
		doShareAction();

		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Builds a plain-text send intent whose text is the site prefix followed by the link of the
	 * article at the pager's current index. With the pager on item 3 it shares
	 * mArticles.get(3).getLink() after the prefix. It needs mPager, mArticles and
	 * mShareActionProvider to be set.
	 */
	private void doShareAction() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				"http://news.example" + mArticles.get(mPager.getCurrentItem()).getLink());
		mShareActionProvider.setShareIntent(intent);
	}

}
