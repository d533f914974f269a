/*
 * Shows one article taken from the launching activity's intent under
 * NotificationService.ARTICLE_NOTIF. onCreateView inflates the article layout and applies asset
 * fonts. It then fills the title, author, date, hit count, image and caption, makes relative image
 * and link URLs in the full text absolute, and loads the intro and body into a WebView. Drag
 * events on the WebView are consumed, and MyWebViewClient hands every link the page asks to open
 * to WebViewerActivity.
 */
package com.dallavel.app.holderFragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavel.app.ArticleFragment;
import com.dallavel.app.NotificationService;
import com.dallavel.app.R;
import com.dallavel.app.WebViewerActivity;
import com.dallavel.app.model.Article;
import com.dallavel.app.xml.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationFragment extends Fragment {
	public static final String TAG = "NotificationFragment";
	/**
	 * Read from the intent in onCreateView; when the extra is missing it stays null and every text
	 * and image view keeps its layout default.
	 */
	private Article mArticle = null;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.article_fragment, container, false);
		setRetainInstance(true);

		// Universal Loader
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader instance is initialised with a default configuration on each call
		// of onCreateView, before displayImage is used below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// Images are cached on disc, rotated by their EXIF data, scaled down to the target view
		// size, and replaced by load_fail_big when loading fails.
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.cacheOnDisc(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageOnFail(R.drawable.load_fail_big)
		.build();

		TextView title = (TextView) view.findViewById(R.id.article_title);
		TextView auteur = (TextView) view.findViewById(R.id.article_auteur);
		TextView date = (TextView) view.findViewById(R.id.article_date);
		TextView vue = (TextView) view.findViewById(R.id.article_vue_value); 
		TextView vue_etiq = (TextView) view.findViewById(R.id.article_vue); 
		TextView vue_fois = (TextView) view.findViewById(R.id.article_fois); 
		ImageView image = (ImageView) view.findViewById(R.id.article_image);
		TextView caption = (TextView) view.findViewById(R.id.article_caption_credit);
		WebView content = (WebView) view.findViewById(R.id.article_content);
		
		String font_title = "fonts/Roboto_Slab_Bold.ttf"; 
		String font_bold = "fonts/Roboto-Bold.ttf";
		String font_regular = "fonts/Roboto-Regular.ttf";
		String style = "<html><head><style>p{font-family:sans-serif;font-size:0.9em;}</style></head>";
		
		// Each path is resolved under the app's assets, so all three font files must exist there.
		Typeface typeTitle = Typeface.createFromAsset(getActivity().getAssets(), font_title);
		Typeface typeGrasCondense = Typeface.createFromAsset(getActivity().getAssets(), font_bold);
		Typeface typeRegulaire = Typeface.createFromAsset(getActivity().getAssets(), font_regular);

		title.setTypeface(typeTitle);
		auteur.setTypeface(typeGrasCondense); 
		date.setTypeface(typeRegulaire); 
		caption.setTypeface(typeRegulaire);
		vue.setTypeface(typeGrasCondense); 
		vue_etiq.setTypeface(typeRegulaire); 
		vue_fois.setTypeface(typeRegulaire); 


		mArticle = getActivity().getIntent().getParcelableExtra(NotificationService.ARTICLE_NOTIF);


		if (mArticle != null) {
			String titre = mArticle.getTitle();
			// Only the numeric entity for the apostrophe is decoded, e.g. "L&#039;Afrique" becomes
			// "L'Afrique"; any other entity is shown as written.
			titre = titre.replaceAll("&#039;", "\'");
			title.setText(titre);

			// The author is read without a null check, so every article passed here needs one.
			auteur.setText(mArticle.getAuthor().getName());
			date.setText(" | " + Utils.getDate(mArticle.getCreated()));
			// The hit count is padded on both sides, e.g. 42 is shown as " 42 ".
			vue.setText(" " + mArticle.getHits() + " ");

			imageLoader.displayImage("http://news.example/" + mArticle.getImage(), image, imageOptions);  

			String cp = mArticle.getCaption();
			// Credits are added only when they are not blank, e.g. "Légende | Studio".
			if (!mArticle.getCredits().trim().equals("")) {
				cp+=" | " + mArticle.getCredits();
			} 
			caption.setText(cp);

			String s = mArticle.getFullText();
			// The lookahead (?!\w+:) rejects a src that opens with a scheme and colon such as
			// "http:", so src="img/a.jpg" becomes the site prefix followed by img/a.jpg. Only this
			// exact double-quoted form directly after the tag name is matched.
			Pattern p = Pattern.compile("<img src=\"(?!\\w+:)");
			Matcher m = p.matcher(s);
			// Every relative src or href gets the site prefix; an attribute that already holds an
			// absolute URL is left as it is.
			if (m.find()) {
				s = m.replaceAll("<img src=\"http://news.example/");
			}

			p = Pattern.compile("<a href=\"(?!\\w+:)");
			m = p.matcher(s);
			if (m.find()) {
				s = m.replaceAll("<a href=\"http://news.example/");
			}
			
			// Only the full text went through the rewrite above; the intro text is inserted as
			// received.
			String html = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"+style + mArticle.getIntroText() + "<br/><br/>" +s + "</html>";

			// With a null base URL, relative addresses have nothing to resolve against, which is
			// why the body's URLs are made absolute first.
			content.loadDataWithBaseURL(null, html,
					"text/html; charset=utf-8", "UTF-8", null); 

		}

		content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true for ACTION_MOVE consumes drags so the WebView does not receive
				// them, while down and up still reach it and taps on links keep working.
				if(event.getAction() == MotionEvent.ACTION_MOVE){
					return true;
				}
				return false;
			}
		});
		content.setWebViewClient(new MyWebViewClient());

		return view;
	}

	//Permet d'afficher les liens "a href" au lieu  de les ouvrir directement, en cartouche. 

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Every URL the page asks to load is opened in WebViewerActivity under the
		 * ArticleFragment.URL_ARTICLE extra; returning true stops the WebView from navigating, so
		 * the article stays on screen.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Intent i = new Intent(getActivity(), WebViewerActivity.class);
			i.putExtra(ArticleFragment.URL_ARTICLE, url);
			startActivity(i);
			return (true);

		}

	}



}
