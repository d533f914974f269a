/*
 * Fetches the news feed in the background, caches it, and posts a notification for the newest
 * article when it is newer than the last one notified. onStartCommand checks the notification
 * preference and either runs mTask on a new thread or stops the service. mTask reads the recorded
 * date, downloads the feed and parses it with Gson. It writes the feed and the list's update time
 * on one thread, chooses the article, records that article's date on another thread, and calls
 * showNotification. mArticle, mTitle and mContent carry the chosen article to showNotification.
 */
package com.dallavel.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

import com.dallavel.app.model.Article;
import com.dallavel.app.model.Response;
import com.dallavel.app.xml.Utils;
import com.dallavel.app.xml.XMLParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificationService extends Service {

	// Name of file
	public static final String ARTICLE_PATH = "newsArticle";
	/**
	 * Key in the default shared preferences. A missing key counts as enabled.
	 */
	public static final String PREF_NOTIF = "pref_notification";

	/**
	 * Extra key under which the notification's intent carries the chosen Article.
	 */
	public static final String ARTICLE_NOTIF = "com.dallavel.intent.extra.article_notif";

	private XMLParser mParser;
	private File mFile;
	private NotificationManager notifManager;

	private Spanned mContent;
	private String mTitle;
	private Article mArticle;

	/**
	 * Raw feed text, kept in a field so the writer thread can save it to mFile.
	 */
	private String mResult = null;

	@Override
	public void onCreate() {
		notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * Each start, the alarm's every five minutes among them, checks the feed again.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		boolean receiveNotif = sharedPrefs.getBoolean(PREF_NOTIF, true);

		if (receiveNotif) {
			Thread thr = new Thread(null, mTask, "NotificationService");
			thr.start();
		} else {
			// Stop the Service
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Uses id 0, the same id showNotification posts with, so a notification that is still
		// shown is removed when the service is destroyed.
		notifManager.cancel(0);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Plain Binder that passes every transaction to the default handling.
	 */
	private final IBinder mBinder = new Binder() {
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			return super.onTransact(code, data, reply, flags);
		}
	};

	private Runnable mTask = new Runnable() {
		public void run() {

			// The url used as key to retrieve the cached file
			String urlKey = Uri.encode(getString(R.string.url_news));
			// Encoded file name
			mFile = Utils.getDiskCacheDir(getApplicationContext(), urlKey);

			// Parser used to download the news feed
			mParser = new XMLParser();
			Gson gson = new Gson();

			Article article = null;

			// Get file that store last article send
			Date date = null;
			// The recorded date and each article's getCreated value must both use this pattern,
			// because both are parsed with it.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.ENGLISH);
			File file = Utils.getDiskFilesDir(getApplicationContext(),
					ARTICLE_PATH);
			if (file.exists()) {
				InputStream is;
				try {
					is = new FileInputStream(file);
					InputStreamReader sr = new InputStreamReader(is);
					BufferedReader br = new BufferedReader(sr);

					String strDate = br.readLine();

					// An empty file leaves date null, which is handled as no record.
					if (strDate != null)
						date = df.parse(strDate);

					is.close();
					sr.close();
					br.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();

				}
			}

			// Get the news feed from the server
			mResult = mParser.getXmlFromUrl(getString(R.string.url_news));
			Response reponse = null;
			try {
				// Gson returns null for null input, and a syntax error also leaves reponse null.
				// In both cases nothing is cached and nothing is notified.
				reponse = gson.fromJson(mResult, Response.class);
			} catch (JsonSyntaxException e) {
			}
			if (reponse != null) {

				// Saves the current time as the "A la Une" list's last-update time, and saves the
				// feed text to the cache file named after the encoded URL.
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						// -------------------------------------------------
						// Update the last update time in the list --
						// -------------------------------------------------
						try {
							File fileTime = Utils.getDiskFilesDir(
									getApplicationContext(),
									LaUneFragment.TAG + GetArticleTask.LAST_UPDATE);
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
							Date date = new Date();
							FileWriter fw = new FileWriter(fileTime);
							fw.write(df.format(date));
							fw.close();

							// ----------------------------------------------------------------------
							// Write the content in the
							// file, this allow avoiding
							// a new fetching data from
							// the server
							// ----------------------------------------------------------------------

							FileWriter fw1 = new FileWriter(mFile);
							fw1.write(mResult);
							fw1.close();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
				});

				thread.start();
				ArrayList<Article> articles = reponse.getArticles();
				try {
					// Notifies only when the first article is newer than the recorded one. With no
					// record, the first article is always notified; an empty feed notifies nothing.
					if (date != null && !articles.isEmpty()) {
						// Example: a first article created five minutes after the recorded time is
						// newer and is chosen. One created at the same time is not.
						if (df.parse(articles.get(0).getCreated()).compareTo(
								date) > 0) {
							article = articles.get(0);
						}
					} else if (!articles.isEmpty()) {
						article = articles.get(0);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}

			if (article != null) {
				mArticle = article;
				mTitle = mArticle.getTitle();
				// Converts the article's HTML intro text into styled text for the notification
				// body.
				mContent = Html.fromHtml(mArticle.getIntroText());
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						// Records the notified article's creation date so the next run compares
						// against it.
						File file = Utils.getDiskFilesDir(
								getApplicationContext(), ARTICLE_PATH);
						try {
							FileWriter fw = new FileWriter(file);
							fw.write(mArticle.getCreated());
							BufferedWriter bw = new BufferedWriter(fw);
							fw.close();
							bw.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});

				thread.start();

				showNotification();
			}
		}
	};

	private void showNotification() {

		// Because the id is always 0, each new notification replaces the previous one.
		// FLAG_AUTO_CANCEL removes it when tapped, and the defaults turn on sound only.
		Notification notification = new Notification(
				R.drawable.ic_notification, mTitle, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		Intent myIntent = new Intent(this, NotificationActivity.class);
		myIntent.putExtra(ARTICLE_NOTIF, mArticle);
		// FLAG_UPDATE_CURRENT with request code 0 updates the extras of an existing pending
		// intent, so tapping the notification opens the newest article.
		PendingIntent pending = PendingIntent.getActivity(this, 0, myIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this, mTitle, mContent, pending);
		notification.defaults = Notification.DEFAULT_SOUND;
		notifManager.notify(0, notification);
	}
}
