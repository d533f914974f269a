/*
 * Loads a feed of articles into a pull-to-refresh list, shows it ten articles at a time as the
 * user scrolls, and reloads it from a pull, from setMyRefresh or from a ten-minute timer. Every
 * load goes through a GetArticleTask. Its TaskExecute callback stores the response with
 * setArticles and passes it to the subclass's populateView. Its PullLabelFinishListener updates
 * the "last updated" label, and the first task's listener also starts the timer. Subclasses supply
 * the URL, tag, number and article list, and the tag decides whether the first load starts here
 * and whether paging on scroll is set up. mArticles, mPage, lastTotal and mLoadMore are shared by
 * the scroll listener and setArticles.
 */
package com.dallavel.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallavel.app.Adapter.ArticleAdapter;
import com.dallavel.app.model.Article;
import com.dallavel.app.model.Response;
import com.dallavel.app.xml.Utils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ListFragmentBase extends PullToRefreshListFragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * ArticleAdapter and collection articles items
	 */
	protected ArticleAdapter mAdapter;
	/**
	 * Full article list of the latest load. The scroll listener copies ten-item slices of it into
	 * mAdapter.
	 */
	private ArrayList<Article> mArticles;
	/**
	 * Root view from the parent's onCreateView, kept so the no-argument getErrorView can find its
	 * empty view.
	 */
	private View mLayout;

	/**
	 * Pull to refresh instance
	 */
	private PullToRefreshListView mPullToRefreshListView = null;
	/**
	 * Most recent load task. onRefresh replaces it, and onStop and onDestroy cancel it.
	 */
	private GetArticleTask mNetTask;

	/**
	 * Loading-layout proxy that holds the pull and last-update labels. It is only set in
	 * onActivityCreated, so setPullOptions must not run before that.
	 */
	private ILoadingLayout mPullOptions;

	/**
	 * Captured once in onActivityCreated and used by the scroll listener when it has no articles
	 * yet.
	 */
	private String mUrl = "";
	protected boolean mHasData = false;
	/**
	 * mLoadMore blocks further pages until the list grows. mPage counts the ten-item pages taken
	 * from mArticles. lastTotal is the item count seen at the last growth.
	 */
	private boolean mLoadMore = false;
	private int mPage = 0;
	private int lastTotal = 0;

	/**
	 * Built by callAsynchronous. mTimerTask stays non-null after the first start, which lets
	 * onResume restart the timer after onPause or onStop cancelled it.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;

	/**
	 * A zero delay makes the first auto-update check run as soon as the timer is scheduled.
	 */
	private long mInitTime = 0;
	// 10 min interval
	private long mInterval = 60 * 10 * 1000;

	// Key ids for the extras passed to ArticleActivity
	public final static String NUMBER = "com.dallavel.app.intent.number";
	public final static String POSITION = "com.dallavel.app.intent.position";
	public final static String TITLE = "com.dallavel.app.intent.title";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the fragment instance and its fields across configuration changes. getErrorView
		// turns this off again.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mLayout = super.onCreateView(inflater, container, savedInstanceState);
		return mLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mPullToRefreshListView = getPullToRefreshListView();
		mPullToRefreshListView.setOnRefreshListener(this);
		// setRefreshing (refresh action, auto-update) only shows the header: the refresh starts here
		mPullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> view, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				if (state == PullToRefreshBase.State.MANUAL_REFRESHING)
					onRefresh(view);
			}
		});
		mPullOptions = mPullToRefreshListView.getLoadingLayoutProxy();
		mPullOptions.setPullLabel("Rafraichir");
		ListView lv = mPullToRefreshListView.getRefreshableView();

		// Keep using PullToRefresh if configuration has been changed
		RetainPullToRefresh re = RetainPullToRefresh.getInstance();
		// Stores the list in the RetainPullToRefresh singleton so setMyRefresh can start a refresh
		// on it later.
		re.setData(mPullToRefreshListView);

		// Define divider size according to screen size
		lv.setDivider(getActivity().getResources().getDrawable(
				R.color.background));
		int n;
		// Divider height by screen size: large gives 15, normal 10, small 5, and any other value,
		// such as xlarge or undefined, gives 20.
		switch (getActivity().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			n = 15;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			n = 10;
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			n = 5;
			break;
		default:
			n = 20;
			break;
		}

		lv.setDividerHeight(n);
		// Shows the stored last-update date before any load finishes.
		setPullOptions();

		mUrl = getUrl(getActivity());
		// The first task passes false as its second argument, while the refresh and retry tasks
		// pass true.
		mNetTask = new GetArticleTask(getActivity(), false, getMyTag());
		mNetTask.setTaskExec(new TaskExecute() {

			@Override
			public void execute(Response reponse) {

				// setArticles runs first so paging is reset to page 1 before the subclass fills
				// the adapter.
				setArticles(reponse);

				populateView(reponse);

			}
		});

		mNetTask.setPullLabelFinishListener(new PullLabelFinishListener() {

			@Override
			public void finish() {
				setPullOptions();
			}

			@Override
			public void begin() {
			}

			@Override
			public void finishDisplay() {
				// Starts the auto-update timer once the first load has been displayed.
				callAsynchronous();
			}
		});

		// Only the PlusLu fragment starts its first load here. The others load from the scroll
		// listener while mArticles is null.
		if (getMyTag().equals(PlusLuFragment.TAG))
			mNetTask.execute(getUrl(getActivity()));

		ListView myListView = getListView();
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter,
					View view, int position, long id) {
				ArrayList<Article> articles = getArticles();
				Intent intent = new Intent(getActivity(),
						ArticleActivity.class);
				intent.putExtra(NUMBER, getNumber());
				// The refreshable list counts its pull-to-refresh header as row 0, so the article
				// index is one less than the row position.
				intent.putExtra(POSITION, position - 1);
				intent.putExtra(TITLE, ((ActionBarActivity) getActivity())
						.getSupportActionBar().getTitle().toString());

				// The articles reach ArticleActivity through the GlobalsArticles singleton rather
				// than as an extra, and POSITION indexes into that list.
				GlobalsArticles g = GlobalsArticles.getInstance();
				g.setData(articles);

				getActivity().startActivity(intent);
			}

		});

		// Configure only when it is not the PlusLu fragment
		if (!getMyTag().equals(PlusLuFragment.TAG)) {
			// Infinite scrolling
			lv.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView v, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// Dirty fix: update data when "A la Une" list, sometimes
					// data are null
					if (getMyTag().equals(LaUneFragment.TAG)) {
						mArticles = getArticles();
					}

					// Allow loading again once new items have been added
					if (totalItemCount > lastTotal) {
						// Growth of the list re-arms loading, because the page added last has now
						// been drawn.
						lastTotal = totalItemCount;
						mLoadMore = false;
					}

					// If it is near to the end of the scroll
					if ((firstVisibleItem + visibleItemCount) == totalItemCount
							&& !mLoadMore) {

						// Reaching the last visible row moves to the next page. Only one page is
						// added until the list grows again.
						mPage++;
						mLoadMore = true;

						// There is no data, load from Internet
						if (mArticles == null)
							mNetTask.execute(mUrl);
						else {

							int size = mArticles.size();
							// Add the next page from the already fetched articles; the list also counts
							// its pull-to-refresh header and footer rows.
							if (size > totalItemCount - 2) {
								ArrayList<Article> articles = new ArrayList<Article>();

								// Example: with 30 articles and 10 shown, the list has 12 rows, 30
								// > 10 holds, and mPage 2 copies indices 10 to 19. With all 30
								// shown there are 32 rows, 30 > 30 fails, and nothing is added.
								int n = (mPage - 1) * 10;
								if (mArticles != null) {
									// Indices past the end are skipped, and a null entry ends the
									// page early.
									for (int i = n; i < mPage * 10; i++) {
										if (i < size) {
											if (mArticles.get(i) != null) {
												articles.add(mArticles.get(i));
											} else {
												break;
											}

										}
									}

									// Adding rows raises totalItemCount, so the next onScroll
									// clears mLoadMore.
									mAdapter.addAll(articles);
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Reload data pulling
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull builds a new task and stores it in mNetTask, so the lifecycle methods cancel
		// the current load.
		mNetTask = new GetArticleTask(getActivity(), true, getMyTag());
		mNetTask.setTaskExec(new TaskExecute() {

			@Override
			public void execute(Response reponse) {

				setArticles(reponse);
				populateView(reponse);
				// Hides the refresh header only after the new data has been shown.
				mPullToRefreshListView.onRefreshComplete();
			}
		});

		mNetTask.setPullLabelFinishListener(new PullLabelFinishListener() {
			// Read once when the listener is built. The cast requires the host activity to be a
			// ListArticleActivity.
			MenuItem refresh = ((ListArticleActivity) getActivity())
					.getRefreshMenuItem();

			@Override
			public void finish() {
				if (refresh != null) {
					MenuItemCompat.collapseActionView(refresh);
					MenuItemCompat.setActionView(refresh, null);
				}
				setPullOptions();
			}

			@Override
			public void begin() {
				if (refresh != null) {
					// While loading, the refresh menu item shows a progress bar, and finish
					// restores it.
					refresh = MenuItemCompat.setActionView(refresh,
							R.layout.action_progressbar);
					MenuItemCompat.expandActionView(refresh);
				}
			}

			// Refresh tasks leave finishDisplay empty, so they never start another timer.
			@Override
			public void finishDisplay() {
			}
		});
		mNetTask.execute(getUrl(getActivity()));
	}

	/**
	 * Cancel updating list content when stop application
	 */
	@Override
	public void onStop() {
		super.onStop();

		// A cancelled java.util.Timer cannot be scheduled again, so callAsynchronous always builds
		// a new one.
		if (mTimer != null)
			mTimer.cancel();

		if (mNetTask != null)
			mNetTask.cancel(true);
	}

	/**
	 * Start auto update again
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The timer restarts only if it was started before, that is, after the first load was
		// displayed.
		if (mTimerTask != null)
			callAsynchronous();
	}

	/**
	 * Pause auto update when application in pause
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (mTimer != null)
			mTimer.cancel();
	}

	/**
	 * Cancel updating list content when destroy Fragment ie the destroy of ui
	 * cancel the updating
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mNetTask != null)
			mNetTask.cancel(true);
	}

	/**
	 * Keeps the articles of a load and starts the endless list again from its first page.
	 */
	private void setArticles(Response reponse) {
		// A null response leaves the previous articles and paging state unchanged.
		if (reponse != null) {
			mArticles = reponse.getArticles();
			// The load already shows the first page, so paging continues at page 2. Resetting
			// lastTotal makes the next scroll re-arm loading.
			mPage = 1;
			lastTotal = 0;
		}
	}

	protected abstract void populateView(Response response);

	protected void getErrorView(View mLayout) {
		// Replaces the contents of the list's empty view with an error message and a retry button.
		RelativeLayout layoutEmpty = (RelativeLayout) mLayout
				.findViewById(android.R.id.empty);
		layoutEmpty.removeAllViews();

		// Textview
		TextView vue = new TextView(getActivity());
		vue.setText("Connexion avec le serveur impossible.\nVerifier si vous avez l'internet");

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams paramsA = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsA.leftMargin = 20;
		paramsA.rightMargin = 20;

		// Only the button is centred. The text uses paramsA, which has 20-pixel side margins and
		// no position rule.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutEmpty.addView(vue, paramsA);

		// Actualise button
		final Button actualiser = new Button(getActivity());
		actualiser.setText("ACTUALISER");
		layoutEmpty.addView(actualiser, params);

		// After an error, the fragment is no longer retained across configuration changes.
		setRetainInstance(false);

		actualiser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				((RelativeLayout) mLayout.findViewById(android.R.id.empty))
						.removeAllViews();
				// Fetch articles and load in adapter
				GetArticleTask task = new GetArticleTask(getActivity(), true,
						getMyTag());
				task.setTaskExec(new TaskExecute() {

					@Override
					public void execute(Response reponse) {
						setArticles(reponse);
						populateView(reponse);

					}
				});

				task.setPullLabelFinishListener(new PullLabelFinishListener() {

					@Override
					public void finish() {
						setPullOptions();
					}

					@Override
					public void begin() {
					}

					@Override
					public void finishDisplay() {

					}
				});

				task.execute(getUrl(getActivity()));
			}
		});
	}

	protected abstract String getUrl(Context context);

	protected abstract int getNumber();

	public abstract String getMyTag();

	/**
	 * Method to define last update time of the content
	 */
	protected void setPullOptions() {
		// Reads the first line of the file named by the tag plus "_last_update". Only its leading
		// year-month-day is parsed. It is shown as "Mis à jour" followed by the day, the French
		// abbreviated month and the year. If the file is missing or cannot be read or parsed, the
		// label is left unchanged.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat dfi = new SimpleDateFormat("dd MMM yyyy", Locale.FRENCH);
		File file = Utils.getDiskFilesDir(getActivity(), getMyTag()
				+ "_last_update");
		if (file.exists()) {
			InputStream is;
			try {
				is = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);
				String line = br.readLine();
				is.close();
				isr.close();
				br.close();
				Date date = df.parse(line);
				if (date != null) {
					mPullOptions.setLastUpdatedLabel("Mis à jour "
							+ dfi.format(date));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	public void setMyRefresh() {
		RetainPullToRefresh re = RetainPullToRefresh.getInstance();
		// Requires onActivityCreated to have stored the list. setRefreshing only shows the header,
		// and the pull-event listener then calls onRefresh.
		re.data.setRefreshing();
	}

	/**
	 * Update articles content
	 */
	private void autoUpdate() {
		// Refreshes only when a network is available, a last-update time is recorded, and more
		// than ten minutes have passed since it. Example: checked five minutes after the update,
		// nothing happens; at eleven minutes, the refresh starts. With no record, nothing happens.
		if (Utils.isNetworkAvailable(getActivity())) {
			Date date = Utils.getLastUpdate(getActivity(), getMyTag());
			if (date != null) {
				// 10 Min
				Date currentDate = new Date();
				date.setMinutes(date.getMinutes() + 10);

				if (currentDate.compareTo(date) > 0) {
					getPullToRefreshListView().setRefreshing();
				}
			}
		}
	}

	private void callAsynchronous() {
		// The Handler is bound to the calling thread, which is the UI thread here, so autoUpdate
		// runs there even though the Timer fires on its own thread.
		final Handler handler = new Handler();
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						autoUpdate();
					}
				});
			}
		};
		// The first run comes after mInitTime (0 ms), then every mInterval (600000 ms, which is
		// ten minutes).
		mTimer.schedule(mTimerTask, mInitTime, mInterval);
	}

	public abstract ArrayList<Article> getArticles();

	public void getErrorView() {
		// Does nothing until onCreateView has set mLayout.
		if (mLayout != null)
			getErrorView(mLayout);
	}
}
