/*
 * Displays a web page whose address arrives as an intent extra, under an action bar with the app
 * logo and a title in a bold black custom font.
 */
package com.dallavel.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewerActivity extends ActionBarActivity {

	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setLogo(getResources().getDrawable(R.drawable.ic_logo));
		
		SpannableString s = new SpannableString("Newsportal.example");
		s.setSpan(new TypefaceSpan(getApplicationContext(),
				"Roboto_Slab_Bold.ttf", Color.BLACK), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		getSupportActionBar().setTitle(s);

		setContentView(R.layout.web_viewer_activity);
		// Without the extra, the layout is shown but no page is loaded and mWebView stays null.
		String url = this.getIntent().getStringExtra(ArticleFragment.URL_ARTICLE);
		if (url != null) {
			mWebView = (WebView) findViewById(R.id.webViewActivity);
			mWebView.loadUrl(url);
			WebSettings webSettings = mWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
		}
	}
}
