/*
 * Renders one Article. The header text views get asset fonts, the picture is loaded through
 * Universal Image Loader, the caption and credit go through Html.fromHtml, and the body is
 * assembled into an HTML page for a WebView. The article is supplied through getInstance before
 * the view exists; without it, only fonts and listeners are set. Links tapped in the body open in
 * WebViewerActivity instead of the embedded view.
 */
package com.dallavel.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavel.app.model.Article;
import com.dallavel.app.xml.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleFragment extends Fragment {

	private Article mArticle;

	public static final String URL_ARTICLE = "url_article";

	public static final String TAG = "ArticleFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, parent, savedInstanceState);

		View layout = inflater.inflate(R.layout.article_fragment, parent, false);

		// Retaining the fragment keeps mArticle across configuration changes, since the article
		// lives only in this field and not in the fragment's arguments.
		setRetainInstance(true);

		ImageLoader imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		int defaultPicture = R.drawable.load_fail_big;

		// Images are cached on disc, rotated per EXIF data and scaled exactly to the view;
		// load_fail_big is shown when loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(defaultPicture).build();

		TextView title = (TextView) layout.findViewById(R.id.article_title);
		TextView auteur = (TextView) layout.findViewById(R.id.article_auteur);
		TextView date = (TextView) layout.findViewById(R.id.article_date);
		TextView vue = (TextView) layout.findViewById(R.id.article_vue_value);
		TextView vueLib = (TextView) layout.findViewById(R.id.article_vue);
		TextView fois = (TextView) layout.findViewById(R.id.article_fois);

		ImageView photo = (ImageView) layout.findViewById(R.id.article_image);
		TextView caption = (TextView) layout
				.findViewById(R.id.article_caption_credit);

		WebView webView = (WebView) layout.findViewById(R.id.article_content);

		String boldFont = "fonts/Roboto-Bold.ttf";
		String regularFont = "fonts/Roboto-Regular.ttf";
		String titleFont = "fonts/Roboto_Slab_Bold.ttf";

		// Opens the html element and a head with a paragraph style; the matching closing tag is
		// appended when the page is assembled below.
		String webFont = "<html><head><style>p{font-family:sans-serif;font-size:0.9em;}</style></head>";

		Typeface typeTitle = Typeface.createFromAsset(getActivity()
				.getAssets(), titleFont);

		Typeface typeGrasCondense = Typeface.createFromAsset(getActivity()
				.getAssets(), boldFont);

		Typeface typeRegulaire = Typeface.createFromAsset(getActivity()
				.getAssets(), regularFont);

		title.setTypeface(typeTitle);
		auteur.setTypeface(typeGrasCondense);
		date.setTypeface(typeRegulaire);
		caption.setTypeface(typeRegulaire);
		vue.setTypeface(typeGrasCondense);
		vueLib.setTypeface(typeRegulaire);
		fois.setTypeface(typeRegulaire);

		if (mArticle != null) {

			String urlTrue = "http://news.example";

			Log.d("ESSAI", urlTrue.substring(0, urlTrue.lastIndexOf(".")));

			String titre = mArticle.getTitle();
			// The title may carry the numeric entity for an apostrophe, which a TextView would
			// otherwise show literally.
			titre = titre.replaceAll("&#039;", "'");

			title.setText(titre);
			auteur.setText(mArticle.getAuthor().getName());
			date.setText(" | "
					+ Utils.getDate(mArticle.getCreated()));
			vue.setText(" " + mArticle.getHits() + " ");
			imageLoader.displayImage("http://news.example/"
					+ mArticle.getImage(), photo, options);
			String captionCredits = mArticle.getCaption();
			// Credits are added in bold only when they are not blank: caption Photo with credits
			// Studio gives Photo | <b>Studio</b>, which Html.fromHtml renders in bold.
			if (!mArticle.getCredits().trim().equals("")) {
				captionCredits += " | <b>" + mArticle.getCredits() + "</b>";
			}
			caption.setText(Html.fromHtml(captionCredits));

			String articleComplet = mArticle.getFullText();

			// relative image and link paths are made absolute
			Pattern p = Pattern.compile("<img src=\"(?!\\w+:)");
			Matcher m = p.matcher(articleComplet);
			// find only checks that at least one match exists; replaceAll then prefixes every
			// relative occurrence, turning <img src="a.jpg" into an address under the site root
			// and leaving an address that names its scheme, such as http://, as it is.
			if (m.find()) {
				articleComplet = m.replaceAll("<img src=\"http://news.example/");
			}

			p = Pattern.compile("<a href=\"(?!\\w+:)");
			m = p.matcher(articleComplet);
			// Applies the same rewrite to anchors, working on the image-rewritten text so both
			// changes are kept.
			if (m.find()) {
				articleComplet = m
						.replaceAll("<a href=\"http://news.example/");
			}

			// The page is the XML declaration, the style head, the intro text, two line breaks,
			// the rewritten body and a closing html tag, loaded as UTF-8 and not as a data URL, so
			// that a # or % in the text stays text.
			webView.loadDataWithBaseURL(null,
					"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + webFont
							+ mArticle.getIntroText() + "<br/><br/>"
							+ articleComplet + "</html>",
					"text/html; charset=utf-8", "UTF-8", null);
		}

		// swallow move events so the web view doesn't scroll on its own
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false for every other action lets taps through, so links still reach
				// MyWebViewClient.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});

		webView.setWebViewClient(new MyWebViewClient());

		return layout;
	}

	/**
	 * Sends every navigation from the body to WebViewerActivity with the URL under URL_ARTICLE;
	 * returning true stops the WebView from loading the URL itself.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent i = new Intent(ArticleFragment.this.getActivity(),WebViewerActivity.class);
			i.putExtra(URL_ARTICLE, url);
			startActivity(i);
			
			return true;
		}
	}

	/**
	 * Factory to use instead of the constructor: the article is set directly on the new instance,
	 * so onCreateView has content to show.
	 */
	public static Fragment getInstance(Article article) {

		ArticleFragment fragment = new ArticleFragment();
		fragment.setArticle(article);

		return fragment;

	}

	public void setArticle(Article article) {
		this.mArticle = article;
	}

	public Article getArticle() {
		return mArticle;
	}

}
