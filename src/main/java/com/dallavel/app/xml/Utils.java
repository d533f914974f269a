/*
 * Static helpers shared by the app: the cache and files folders, the last-update stamp of a list,
 * the network state, the short date and the cut of titles and intro texts shown in the lists, and
 * the set-up of the support action bar for a category.
 */
package com.dallavel.app.xml;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

	/**
	 * A file of that name in the app's cache folder (cached feeds, keyed by their encoded URL).
	 */
	public static File getDiskCacheDir(Context context, String name) {
		return new File(context.getCacheDir(), name);
	}

	/**
	 * The app's cache folder itself; the settings clear the cache by deleting its children.
	 */
	public static File getDiskCacheDirRoot(Context context) {
		return context.getCacheDir();
	}

	/**
	 * A file of that name in the app's files folder (last-update stamps, last notified article).
	 */
	public static File getDiskFilesDir(Context context, String name) {
		return new File(context.getFilesDir(), name);
	}

	/**
	 * The time written in tag + "_last_update" as yyyy-MM-dd HH:mm:ss, or null when the file is
	 * missing or unreadable.
	 */
	public static Date getLastUpdate(Context context, String tag) {
		File file = getDiskFilesDir(context, tag + "_last_update");
		if (!file.exists())
			return null;

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = br.readLine();
			br.close();
			if (line == null)
				return null;
			return df.parse(line);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Short date of an article: "2014-03-12 10:00:00" gives "12/03". A text that does not parse is
	 * returned as it is.
	 */
	public static String getDate(String created) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat court = new SimpleDateFormat("dd/MM", Locale.ENGLISH);
		try {
			return court.format(df.parse(created));
		} catch (ParseException e) {
			return created;
		}
	}

	public static String getWrapTitle(String titre, int size) {
		return couper(titre, size);
	}

	public static String getWrapContent(String contenu, int size) {
		return couper(contenu, size);
	}

	/**
	 * The text as it is when it holds in size characters; otherwise its first size characters,
	 * cut back to the last space if there is one, followed by "...".
	 */
	private static String couper(String texte, int size) {
		if (texte.length() <= size)
			return texte;

		int fin = texte.lastIndexOf(' ', size);
		if (fin <= 0)
			fin = size;
		return texte.substring(0, fin) + "...";
	}

	/**
	 * Prepares the support action bar before a category is shown: the home button (the drawer
	 * indicator or the up arrow), the logo set by the callers and the title are displayed, on a
	 * light bar so that titles drawn in the category colour stay readable. topView and position
	 * change nothing here.
	 */
	public static void setupActionBar(Activity activity, View topView, int position) {
		ActionBar actionBar = ((ActionBarActivity) activity).getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}
}
