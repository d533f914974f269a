/*
 * Runs the main article browser: a navigation drawer whose row index picks a category, and a
 * ViewPager whose adapter and action-bar tabs are rebuilt for that category, plus banner and
 * interstitial ads and a repeating alarm that starts NotificationService. onCreate builds the
 * drawer rows and a position-to-colour table, then calls displayView, which swaps the pager
 * adapter, rebuilds tabs through createTab and sets the coloured title. Tabs and pages are kept in
 * step by onTabSelected and onPageSelected, which also refresh mCurrentFragment from the adapter's
 * registered fragments. Drawer state, category, tab and logo flag are saved in onSaveInstanceState
 * and read back in onCreate.
 */
package com.dallavel.app;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dallavel.app.Adapter.CulturePagerAdapter;
import com.dallavel.app.Adapter.DiasporaPagerAdapter;
import com.dallavel.app.Adapter.DivertissementPagerAdapter;
import com.dallavel.app.Adapter.DrawerListAdapter;
import com.dallavel.app.Adapter.EconomiePagerAdapter;
import com.dallavel.app.Adapter.EducationPagerAdapter;
import com.dallavel.app.Adapter.InternationalPagerAdapter;
import com.dallavel.app.Adapter.LaUnePagerAdapter;
import com.dallavel.app.Adapter.PlusLuPagerAdapter;
import com.dallavel.app.Adapter.PolitiquePagerAdapter;
import com.dallavel.app.Adapter.SmartPagerAdapter;
import com.dallavel.app.Adapter.SocietePagerAdapter;
import com.dallavel.app.Adapter.SportPagerAdapter;
import com.dallavel.app.Adapter.TechPagerAdapter;
import com.dallavel.app.model.DrawerItem;
import com.dallavel.app.model.DrawerSectionDossier;
import com.dallavel.app.model.DrawerSectionUne;
import com.dallavel.app.model.NavDrawerItem;
import com.dallavel.app.xml.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class ListArticleActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

	/**
	 * Preference key read in onCreate; an unset preference counts as true.
	 */
	public static final String PREF_NOTIF = "pref_notification";
	/**
	 * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate; both sides
	 * must use the same constant.
	 */
	public static final String POSITION_TAB = "tab";
	public static final String POSITION = "item_position";
	public static final String DRAWER_OPEN = "drawer_open";
	public static final String SHOW_LOGO = "show_logo";

	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private PublisherAdView mAdView;
	
	private View topView;

	/** Used to check for 5 minutes **/
	public static final int FIVE_MINUTE = 300000;

	private AlarmManager mAlarmManager;
	private PendingIntent mAlarmIntent;

	private CharSequence mTitle;
	/**
	 * Drawer state as last read in onPrepareOptionsMenu; after a restore, the coloured title is
	 * reapplied only when this was false.
	 */
	private boolean isOpen = false;
	/**
	 * Drawer row index of the category on screen; it indexes both mDrawerItemTitle and mColorList,
	 * and starts at 0 for the first row.
	 */
	private int mPosition = 0;

	private ViewPager mViewPager = null;
	private SmartPagerAdapter mPagerAdapter = null;
	private ActionBar mActionBar;
	private MenuItem refreshMenuItem;
	/**
	 * True only for the first displayView after a fresh start, or as restored; displayView then
	 * shows the large logo with an empty title and clears the flag, so later picks show the small
	 * logo and the category title.
	 */
	private boolean mShowLogo;
	private TypedArray mDrawerItemIcon, mDrawerItemBarColor;
	private String[] mDrawerItemTitle;
	private ArrayList<NavDrawerItem> mDrawerItems;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerListAdapter mDrawerListAdapter;
	/**
	 * Fragment of the visible page, looked up again whenever the page or tab changes and before a
	 * refresh.
	 */
	private ListFragmentBase mCurrentFragment;
	/**
	 * Maps drawer position to a colour resource id; key 2 is never added, so a lookup for 2
	 * returns SparseIntArray's default of 0.
	 */
	private SparseIntArray mColorList;
	private InterstitialAd mInterstitial;

	@Override
	public void onStart() {
		super.onStart();
		// Analytics tracking is started here and stopped in onStop, so it covers exactly the
		// visible period.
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
		mActionBar.setDisplayShowCustomEnabled(true);

		mAlarmIntent = PendingIntent.getService(this, 0,
				new Intent(this, NotificationService.class), 0);
		mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// First run is now and it repeats every FIVE_MINUTE ms (300000 ms, five minutes); the RTC
		// type does not wake the device, and scheduling with the same PendingIntent replaces any
		// alarm set on an earlier onCreate.
		mAlarmManager.setRepeating(AlarmManager.RTC,
				System.currentTimeMillis(), FIVE_MINUTE, mAlarmIntent);

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		boolean receiveNotif = sharedPref.getBoolean(PREF_NOTIF, true);

		if (!receiveNotif) {
			mAlarmManager.cancel(mAlarmIntent);
		}

		setContentView(R.layout.list_article_activity);

		mAdView = (PublisherAdView)findViewById(R.id.adView);
		// Ads are requested only on API 9 and above; on older versions the banner view is detached
		// from its parent so it takes no room.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			//gingerbread+
			mAdView = (PublisherAdView)findViewById(R.id.adView);
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			/****** Pub interstitial*****/
			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(MY_AD_UNIT_ID);
			AdRequest adRequest2 = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequest2);
			if (mInterstitial.isLoaded()) {
				mInterstitial.show();
			}

		} else {
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		}
		

		mViewPager = (ViewPager) findViewById(R.id.my_pager);
		mViewPager.setOffscreenPageLimit(-1);
		mColorList = new SparseIntArray();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerItemTitle = getResources().getStringArray(R.array.drawer_list_title);
		mDrawerItemIcon = getResources().obtainTypedArray(R.array.drawer_list_icon);
		mDrawerItemBarColor = getResources().obtainTypedArray(R.array.drawer_list_bar_color);

		mDrawerItems = new ArrayList<NavDrawerItem>();
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// The title starts as the first drawer title; displayView replaces it right after.
		mTitle = mDrawerItemTitle[0];

		// Colour table keyed by drawer position: position 2 is the section header and gets no
		// colour, so from there on bar-colour index i goes to key i+1 (index 2 to key 3, index 11
		// to key 12).
		mColorList.append(0, mDrawerItemBarColor.getResourceId(0, Color.BLACK));
		mColorList.append(1, mDrawerItemBarColor.getResourceId(1, Color.BLACK));
		mColorList.append(3, mDrawerItemBarColor.getResourceId(2, Color.BLACK));
		mColorList.append(4, mDrawerItemBarColor.getResourceId(3, Color.BLACK));
		mColorList.append(5, mDrawerItemBarColor.getResourceId(4, Color.BLACK));
		mColorList.append(6, mDrawerItemBarColor.getResourceId(5, Color.BLACK));
		mColorList.append(7, mDrawerItemBarColor.getResourceId(6, Color.BLACK));
		mColorList.append(8, mDrawerItemBarColor.getResourceId(7, Color.BLACK));
		mColorList.append(9, mDrawerItemBarColor.getResourceId(8, Color.BLACK));
		mColorList.append(10, mDrawerItemBarColor.getResourceId(9, Color.BLACK));
		mColorList.append(11, mDrawerItemBarColor.getResourceId(10, Color.BLACK));
		mColorList.append(12, mDrawerItemBarColor.getResourceId(11, Color.BLACK));

		// Row order fixes the position numbers used elsewhere: 0 is a section header, 1 an item, 2
		// a second header, 3 to 12 category items; displayView and createTab switch on these same
		// indexes, so reordering rows means updating both switches.
		mDrawerItems.add(new DrawerSectionUne(mDrawerItemTitle[0]));
		// Row 1 reuses icon index 3, the same icon as row 6; rows 3 to 12 take icons 0 to 9 in
		// order.
		mDrawerItems.add(new DrawerItem(mColorList.get(1), mDrawerItemIcon.getResourceId(3, -1), mDrawerItemTitle[1]));

		mDrawerItems.add(new DrawerSectionDossier(mDrawerItemTitle[2]));
		mDrawerItems.add(new DrawerItem(mColorList.get(3), mDrawerItemIcon.getResourceId(0, -1), mDrawerItemTitle[3]));
		mDrawerItems.add(new DrawerItem(mColorList.get(4), mDrawerItemIcon.getResourceId(1, -1), mDrawerItemTitle[4]));
		mDrawerItems.add(new DrawerItem(mColorList.get(5), mDrawerItemIcon.getResourceId(2, -1), mDrawerItemTitle[5]));
		mDrawerItems.add(new DrawerItem(mColorList.get(6), mDrawerItemIcon.getResourceId(3, -1), mDrawerItemTitle[6]));
		mDrawerItems.add(new DrawerItem(mColorList.get(7), mDrawerItemIcon.getResourceId(4, -1), mDrawerItemTitle[7]));
		mDrawerItems.add(new DrawerItem(mColorList.get(8), mDrawerItemIcon.getResourceId(5, -1), mDrawerItemTitle[8]));
		mDrawerItems.add(new DrawerItem(mColorList.get(9), mDrawerItemIcon.getResourceId(6, -1), mDrawerItemTitle[9]));
		mDrawerItems.add(new DrawerItem(mColorList.get(10), mDrawerItemIcon.getResourceId(7, -1), mDrawerItemTitle[10]));
		mDrawerItems.add(new DrawerItem(mColorList.get(11), mDrawerItemIcon.getResourceId(8, -1), mDrawerItemTitle[11]));
		mDrawerItems.add(new DrawerItem(mColorList.get(12), mDrawerItemIcon.getResourceId(9, -1), mDrawerItemTitle[12]));

		// Recycle the typed array
		mDrawerItemIcon.recycle();
		mDrawerItemBarColor.recycle();

		// setting the nav drawer list adapter
		mDrawerListAdapter = new DrawerListAdapter(getApplicationContext(), mDrawerItems);
		mDrawerList.setAdapter(mDrawerListAdapter);

		// Drawer
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

			@Override
			public void onDrawerClosed(View drawerView) {
				// On close the title is rebuilt from the current position, e.g. position 7 uses
				// mDrawerItemTitle[7] in the bold face with the colour stored under key 7.
				mTitle = mDrawerItemTitle[mPosition];
				SpannableString s = new SpannableString(mTitle);
				int color = getResources().getColor(mColorList.get(mPosition));

				s.setSpan(new TypefaceSpan(getApplicationContext(), "Roboto_Slab_Bold.ttf", color), 0, s.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mActionBar.setTitle(s);
				// Asks for onPrepareOptionsMenu again so refresh and settings reappear once the
				// drawer is shut.
				supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				supportInvalidateOptionsMenu();
			}

		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mActionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);

		// A fresh start shows position 0 with the logo; a restore reads the saved position, tab
		// and flags before rebuilding the view.
		if (savedInstanceState == null) {
			mShowLogo = true;
			Utils.setupActionBar(this, topView, 0);
			displayView(0);
		} else {
			mShowLogo = savedInstanceState.getBoolean(SHOW_LOGO, true);
			mPosition = savedInstanceState.getInt(POSITION);
			Utils.setupActionBar(this, topView, mPosition);
			mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION_TAB, 0));
			displayView(mPosition);
			isOpen = savedInstanceState.getBoolean(DRAWER_OPEN);
			// Only a drawer saved as closed gets its coloured category title back; an open drawer
			// keeps what displayView set.
			if (!isOpen) {
				if (mPosition != -1) {
					SpannableString s = new SpannableString(mDrawerItemTitle[mPosition]);
					s.setSpan(new TypefaceSpan(getApplicationContext(), "Roboto_Slab_Bold.ttf", getResources()
							.getColor(mColorList.get(mPosition))), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mActionBar.setTitle(s);
				}
			}
		}
		// The click listener is attached only after the first displayView, so setting up the
		// drawer selection does not count as a user pick.
		mDrawerList.setOnItemClickListener(new SlidingMenuClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_article_activity_action, menu);
		// Kept so other classes can reach the refresh item through getRefreshMenuItem.
		refreshMenuItem = menu.findItem(R.id.action_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.action_refresh:
			// Gets the fragment the adapter registered for the visible page and starts its
			// pull-to-refresh animation; this requires that page to be a ListFragmentBase already
			// registered.
			mCurrentFragment = (ListFragmentBase) mPagerAdapter.getRegisterFragment(mViewPager.getCurrentItem());
			mCurrentFragment.getPullToRefreshListView().setRefreshing();
			return true;
		case R.id.action_settings:
			Intent i = new Intent(this, ParametreActivity.class);
			startActivity(i);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		refreshMenuItem = menu.findItem(R.id.action_refresh);
		// Runs after each supportInvalidateOptionsMenu from the drawer callbacks and item clicks;
		// both actions are hidden while the drawer is open.
		isOpen = mDrawerLayout.isDrawerOpen(mDrawerList);

		menu.findItem(R.id.action_refresh).setVisible(!isOpen);
		menu.findItem(R.id.action_settings).setVisible(!isOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle must see configuration changes to redraw its icon, together with the
		// syncState in onPostCreate.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Modifier la couleur du ActionBar
	 */
	@Override
	public void setTitle(CharSequence title) {

		// Position 2 is skipped because it has no colour entry; for any other position the title
		// uses the colour under that key, and position 0 then overwrites it with an empty title so
		// only the logo shows.
		if (mPosition != 2) {
			mTitle = title;
			int color = getResources().getColor(mColorList.get(mPosition));
			TypefaceSpan face = new TypefaceSpan(getApplicationContext(), "Roboto_Slab_Bold.ttf", color);

			SpannableString s = new SpannableString(mTitle);
			s.setSpan(face, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mActionBar.setTitle(s);
		}
		if (mPosition == 0) {
			mActionBar.setTitle("");
		}

	}

	/**
	 * Order matters: the logo is chosen, a new adapter is attached, tabs and the page listener are
	 * set, and mPosition is stored before setTitle because setTitle reads mPosition for its
	 * colour.
	 */
	private void displayView(int position) {

		// update the main content by replacing fragments
		if (mShowLogo) {
			mActionBar.setLogo(getResources().getDrawable(R.drawable.dallavel_logo));
		} else {
			mActionBar.setLogo(getResources().getDrawable(R.drawable.ic_logo));
		}

		// Positions 3 to 12 also switch the theme, while 0 and 1 keep the current one; position 2
		// and any unknown index fall to the default case and show the PlusLu pager.
		switch (position) {
		case 0:
			mPagerAdapter = new LaUnePagerAdapter(getSupportFragmentManager(), getApplicationContext());
			break;
		case 1:
			mPagerAdapter = new PlusLuPagerAdapter(getSupportFragmentManager());
			break;
		case 3:
			setTheme(R.style.Theme_Dallavel_politique);
			mPagerAdapter = new PolitiquePagerAdapter(getSupportFragmentManager(), getApplicationContext());
			break;
		case 4:
			setTheme(R.style.Theme_Dallavel_societe);
			mPagerAdapter = new SocietePagerAdapter(getSupportFragmentManager());
			break;
		case 5:
			setTheme(R.style.Theme_Dallavel_economie);
			mPagerAdapter = new EconomiePagerAdapter(getSupportFragmentManager());
			break;
		case 6:
			setTheme(R.style.Theme_Dallavel_international);
			mPagerAdapter = new InternationalPagerAdapter(getSupportFragmentManager());
			break;
		case 7:
			setTheme(R.style.Theme_Dallavel_sport);
			mPagerAdapter = new SportPagerAdapter(getSupportFragmentManager());
			break;
		case 8:
			setTheme(R.style.Theme_Dallavel_education);
			mPagerAdapter = new EducationPagerAdapter(getSupportFragmentManager());
			break;
		case 9:
			setTheme(R.style.Theme_Dallavel_culture);
			mPagerAdapter = new CulturePagerAdapter(getSupportFragmentManager());
			break;
		case 10:
			setTheme(R.style.Theme_Dallavel_tech);
			mPagerAdapter = new TechPagerAdapter(getSupportFragmentManager());
			break;
		case 11:
			setTheme(R.style.Theme_Dallavel_diaspora);
			mPagerAdapter = new DiasporaPagerAdapter(getSupportFragmentManager());
			break;
		case 12:
			setTheme(R.style.Theme_Dallavel_divertissement);
			mPagerAdapter = new DivertissementPagerAdapter(getSupportFragmentManager());
			break;
		default:
			mPagerAdapter = new PlusLuPagerAdapter(getSupportFragmentManager());
			break;
		}
		mViewPager.setAdapter(mPagerAdapter);
		// Tabs are rebuilt after the adapter is set so their count is made for the new category.
		createTab(position);
		mViewPager.setOnPageChangeListener(this);

		// Marks the picked row as checked so the drawer highlights the category on screen.
		mDrawerList.setItemChecked(position, true);
		mDrawerList.setSelected(true);
		mPosition = position;
		
		if (mShowLogo) {
			// The first view after a fresh start shows only the logo with no title text.
			mActionBar.setTitle("");
		} else {
			setTitle(mDrawerItemTitle[position]);
		}
		// The drawer is always closed after a pick; this also fires onDrawerClosed, which
		// reapplies the coloured title.
		mDrawerLayout.closeDrawer(mDrawerList);
		// Cleared after each call, so every later drawer pick uses the small logo.
		mShowLogo = false;
	}

	/**
	 * Slide menu item click listener
	 * */
	public class SlidingMenuClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Sets up the action bar for the clicked position before displayView rebuilds pager
			// and tabs.
			Utils.setupActionBar(ListArticleActivity.this, topView, position);

			supportInvalidateOptionsMenu();
			displayView(position);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(DRAWER_OPEN, isOpen);
		outState.putInt(POSITION, mPosition);
		// The pager page is stored separately from the category so the same tab can be selected
		// again on restore.
		outState.putInt(POSITION_TAB, mViewPager.getCurrentItem());
		outState.putBoolean(SHOW_LOGO, mShowLogo);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the selected tab in step with swipes; the tab listener then sets the pager to the
		// same page, so the two do not drift apart.
		mActionBar.setSelectedNavigationItem(position);
		mCurrentFragment = (ListFragmentBase) mPagerAdapter.getRegisterFragment(position);
	}

	public void createTab(int position) {
		// Each call starts from tab mode with no tabs, so tabs from the previous category never
		// remain.
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mActionBar.removeAllTabs();

		// Only positions 3, 4, 5, 6, 7, 9, 10 and 12 get tabs, taken from their string arrays;
		// every other position returns to standard navigation with no tabs.
		switch (position) {
		case 3:
			// la liste des donnes pour la creation des tabs
			String[] tabs = getResources().getStringArray(R.array.tab_politique);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		case 4:
			tabs = getResources().getStringArray(R.array.tab_societe);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		case 5:
			tabs = getResources().getStringArray(R.array.tab_economie);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		case 6:
			tabs = getResources().getStringArray(R.array.tab_international);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		case 7:
			tabs = getResources().getStringArray(R.array.tab_sport);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		case 9:
			tabs = getResources().getStringArray(R.array.tab_culture);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		case 10:
			tabs = getResources().getStringArray(R.array.tab_tech);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;

		case 12:
			tabs = getResources().getStringArray(R.array.tab_divertissement);
			for (String tab : tabs) {
				mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));
			}
			break;
		default:
			mActionBar.removeAllTabs();
			mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			break;
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab index equals page index, e.g. the third tab shows pager page 2.
		mViewPager.setCurrentItem(tab.getPosition());
		mCurrentFragment = (ListFragmentBase) mPagerAdapter.getRegisterFragment(mViewPager.getCurrentItem());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			// The banner follows the activity lifecycle: paused here, resumed in onResume and
			// destroyed in onDestroy.
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Null until the options menu has been created; afterwards it is the item from the latest
	 * create or prepare call.
	 */
	public MenuItem getRefreshMenuItem() {
		return refreshMenuItem;
	}
	
	/**
	 * Modifier comportement du btn return
	 */
	 @Override 
	 public void onBackPressed() {

		 // Back always asks before leaving: Yes finishes the activity, No just closes the dialog,
		 // and the dialog cannot be cancelled by tapping outside it.
		 new AlertDialog.Builder(this)
		 .setMessage("Voulez-vous vraiment quitter l'application ?")
		 .setCancelable(false)
		 .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int id) {
				 ListArticleActivity.this.finish();
			 }
		 })
		 .setNegativeButton("No", null)
		 .show(); 
	 }
}
