/*
 * Builds the settings screen from a preference XML resource and wires three of its entries: one
 * asks for confirmation before emptying the disk cache folder, and two open external social pages.
 * The dialog builder is made once in onCreate and reused on every cache click. Its button listener
 * is a field set at construction, so it already exists when the builder receives it.
 */
package com.dallavel.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.text.Spannable;
import android.text.SpannableString;

import com.dallavel.app.xml.Utils;

import java.io.File;

public class ParametreActivity extends PreferenceActivity {

	private AlertDialog.Builder dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getActionBar exists only from API 11, so older devices keep the default title.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SpannableString s = new SpannableString(getResources().getString(
					R.string.parametre));
			s.setSpan(new TypefaceSpan(getApplicationContext(),
					"Roboto_Slab_Bold.ttf", Color.BLACK), 0, s.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getActionBar().setTitle(s);
		}

		addPreferencesFromResource(R.xml.preference);
		dialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.pref_dia_title)
				.setMessage(R.string.pref_dia_text)
				.setPositiveButton(R.string.oui, dialogClick)
				.setNegativeButton(R.string.non, dialogClick);

		// Each key must match an entry in R.xml.preference, or findPreference returns null and
		// setting the listener throws.
		Preference pref_cache = findPreference("pref_cache");
		pref_cache
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						AlertDialog dial = dialog.create();
						dial.show();
						return false;
					}
				});

		Preference pref_fk = findPreference("pref_title_facebook");
		pref_fk.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("http://facebook.com/newsportal.page");
				// ACTION_VIEW lets the system pick an app for the address, and returning true
				// marks the click as handled.
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);

				return true;
			}
		});

		Preference pref_tw = findPreference("pref_title_twitter");
		pref_tw.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("http://twitter.com/newsportal_page");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);

				return true;
			}
		});

	}

	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (which == DialogInterface.BUTTON_POSITIVE) {
				
				// listFiles returns null when the path is not a readable directory, hence the
				// check. Only direct children are removed, since File.delete does not clear a
				// non-empty subdirectory.
				File file = Utils.getDiskCacheDirRoot(getApplicationContext());
				File[] fileChilds = file.listFiles();
				
				if (fileChilds != null) {
					for (File f : fileChilds) {
						f.delete();
					}
				}
				
				// Once the folder is cleared, the article list activity is started on top of
				// settings.
				Intent i = new Intent(ParametreActivity.this, ListArticleActivity.class);
				startActivity(i);
			} else
				return;

		}
	};
}
