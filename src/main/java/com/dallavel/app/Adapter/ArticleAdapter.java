/*
 * Binds a list of Article objects to list rows, drawing position 0 with a larger "principal"
 * layout and every later position with a compact item layout. The constructor loads three fonts
 * from assets, initializes the shared image loader with two sets of display options, and picks
 * four wrap lengths from a table keyed by orientation, screen size bucket and density. getView
 * reads those fields on every bind. The list handed to the constructor is kept by reference and
 * changed in place by add and addAll, so caller and adapter share its contents. The category
 * number, fixed at construction, picks the row background selector.
 */
package com.dallavel.app.Adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavel.app.R;
import com.dallavel.app.model.Article;
import com.dallavel.app.xml.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater mInflater = null;
	public static final int MAX = 2;
	private ArrayList<Article> mArticles = null;
	private ImageLoader mImageLoader = null;
	private DisplayImageOptions mImageOptions = null;
	private DisplayImageOptions mImageOptionsPrin = null;
	/**
	 * Matched in getView against the category cases; -1, 2 and any other unmatched value get the
	 * pluslu selector.
	 */
	private int mCategorie = -1;
	private Typeface mRobotoBold = null;
	private Typeface mRobotoRegular = null;
	private Typeface mBitter = null;
	/**
	 * Wrap lengths for compact rows, passed to Utils with the title and plain intro text. They
	 * stay 0 when orientation or size bucket matches no table entry.
	 */
	private int mTitleSize = 0;
	private int mContentSize = 0;

	/**
	 * Same pair of wrap lengths, used only for the principal row at position 0.
	 */
	private int mPTitleSize = 0;
	private int mPContentSize = 0;

	public ArticleAdapter(Context context, ArrayList<Article> articles, int categorie) {

		mContext = context;
		mArticles = articles;
		mInflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCategorie = categorie;

		String robotoBold = "fonts/Roboto-Bold.ttf";
		String robotoRegular = "fonts/Roboto-Regular.ttf";
		String bitter = "fonts/Roboto_Slab_Bold.ttf";
		// Loaded once per adapter and reused for every row, rather than created on each bind.
		mRobotoRegular = Typeface.createFromAsset(mContext.getAssets(), robotoRegular);
		mRobotoBold = Typeface.createFromAsset(mContext.getAssets(), robotoBold);		
		mBitter = Typeface.createFromAsset(mContext.getAssets(), bitter);

		
		// ImageLoader is a process-wide singleton. It is initialized here with the default
		// configuration before any displayImage call in the bind methods.
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		// Compact rows cache images on disk, honor EXIF orientation and scale exactly to the view.
		// They show small placeholders while loading and on failure.
		mImageOptions = new DisplayImageOptions.Builder()
		.cacheOnDisc(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageOnFail(R.drawable.load_fail)
		.showImageOnLoading(R.drawable.loading)
		.build();

		//Plus large pour l'article en haut
		mImageOptionsPrin = new DisplayImageOptions.Builder()
		.cacheOnDisc(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageOnFail(R.drawable.load_fail_big)
		.showImageOnLoading(R.drawable.loading_big)
		.build();

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		Configuration config = mContext.getResources().getConfiguration();
		int density = dm.densityDpi;
		// Masking screenLayout keeps only the size bucket bits. SCREENLAYOUT_SIZE_UNDEFINED hits
		// the empty default below and leaves all four lengths at 0.
		int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		int orientation = config.orientation;

		// Each inner case sets all four lengths. Example: a normal-size portrait screen at
		// DENSITY_HIGH gets title 60, content 65, principal title 50, principal content 70.
		// Densities with no case, such as DENSITY_XXXHIGH, take their bucket's default row. An
		// orientation that is neither portrait nor landscape leaves every length at 0. The lengths
		// are computed only here, so a configuration change is reflected only by a new adapter.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			switch (size) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				switch (density) {

				case DisplayMetrics.DENSITY_MEDIUM:
					mTitleSize = 50;
					mContentSize = 60;
					mPTitleSize = 65;
					mPContentSize = 100;
					
					break;
				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 55;
					mContentSize = 65;
					mPTitleSize = 70;
					mPContentSize = 105;
					
					break;
				
				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 60;
					mContentSize = 70;
					mPTitleSize = 75;
					mPContentSize = 110;
										
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 65;
					mContentSize = 75;
					mPTitleSize = 80;
					mPContentSize = 115;
					
					break;


				case DisplayMetrics.DENSITY_LOW:
					mTitleSize = 50;
					mContentSize = 60;
					mPTitleSize = 60;
					mPContentSize = 95;
					
					break;

				default:
					mTitleSize = 65;
					mContentSize = 75;
					mPTitleSize = 80;
					mPContentSize = 115;
				

					break;
				}

				break;

			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				switch (density) {

				case DisplayMetrics.DENSITY_LOW: 
					mTitleSize = 30;
					mContentSize = 40;
					mPTitleSize = 45;
					mPContentSize = 80;
					
					
					break;

				case DisplayMetrics.DENSITY_MEDIUM:
					mTitleSize = 35;
					mContentSize = 45;
					mPTitleSize = 50;
					mPContentSize = 85;
					
					break;

				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 60;
					mContentSize = 65;
					mPTitleSize = 50;
					mPContentSize = 70;
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 60;
					mContentSize = 75;
					mPTitleSize = 60;
					mPContentSize = 100;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 60;
					mContentSize = 75;
					mPTitleSize = 60;
					mPContentSize = 70;
					
					break;

				default:
					mTitleSize = 60;
					mContentSize = 75;
					mPTitleSize = 60;
					mPContentSize = 100;
					
					break;
				}

				break;

			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				switch (density) {

				case DisplayMetrics.DENSITY_LOW:
					mTitleSize = 30;
					mContentSize = 40;
					mPTitleSize = 45;
					mPContentSize = 80;
					
					break;

				case DisplayMetrics.DENSITY_MEDIUM:
					mTitleSize = 40;
					mContentSize = 45;
					mPTitleSize = 50;
					mPContentSize = 85;
					
					break;

				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 45;
					mContentSize = 50;
					mPTitleSize = 55;
					mPContentSize = 90;
					
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 50;
					mContentSize = 57;
					mPTitleSize = 62;
					mPContentSize = 97;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 55;
					mContentSize = 62;
					mPTitleSize = 63;
					mPContentSize = 102;
					
					break;

				default:
					mTitleSize = 55;
					mContentSize = 62;
					mPTitleSize = 63;
					mPContentSize = 102;
					
					break;
				}

				break;

			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				switch (density) {

				case DisplayMetrics.DENSITY_LOW:
					mTitleSize = 55;
					mContentSize = 65;
					mPTitleSize = 70;
					mPContentSize = 105;
					
					break;

				case DisplayMetrics.DENSITY_MEDIUM:
					mTitleSize = 65;
					mContentSize = 70;
					mPTitleSize = 75;
					mPContentSize = 110;
					
					break;

				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 70;
					mContentSize = 75;
					mPTitleSize = 80;
					mPContentSize = 115;
					
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 75;
					mContentSize = 82;
					mPTitleSize = 87;
					mPContentSize = 122;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 80;
					mContentSize = 87;
					mPTitleSize = 88;
					mPContentSize = 127;
					
					break;


				default:
					mTitleSize = 80;
					mContentSize = 87;
					mPTitleSize = 88;
					mPContentSize = 127;
					
					break;
				}

				break;

			default:
				break;
			}
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			switch (size) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				switch (density) {

				case DisplayMetrics.DENSITY_MEDIUM: 
					mTitleSize = 60;
					mContentSize = 75;
					mPTitleSize = 70;
					mPContentSize = 105;
					
					break;
				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 60;
					mContentSize = 75;
					mPTitleSize = 70;
					mPContentSize = 105;
					
					break;
				
				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 92;
					mContentSize = 111;
					mPTitleSize = 105;
					mPContentSize = 144;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 95;
					mContentSize = 115;
					mPTitleSize = 110;
					mPContentSize = 145;
				
					
					break;


				case DisplayMetrics.DENSITY_LOW:
					mTitleSize = 60;
					mContentSize = 75;
					mPTitleSize = 70;
					mPContentSize = 105;
					
					
					break;

				default:
					mTitleSize = 95;
					mContentSize = 115;
					mPTitleSize = 110;
					mPContentSize = 145;
					
					break;
				}

				break;

			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				switch (density) {

				case DisplayMetrics.DENSITY_LOW: 
					mTitleSize = 75;
					mContentSize = 95;
					mPTitleSize = 90;
					mPContentSize = 130;
					
					break;

				case DisplayMetrics.DENSITY_MEDIUM: 
					mTitleSize = 80;
					mContentSize = 95;
					mPTitleSize = 90;
					mPContentSize = 135;
					
					
					break;

				case DisplayMetrics.DENSITY_HIGH: 
					mTitleSize = 70;
					mContentSize = 100;
					mPTitleSize = 90;
					mPContentSize = 140;
					
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 80;
					mContentSize = 100;
					mPTitleSize = 100;
					mPContentSize = 145;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 85;
					mContentSize = 110;
					mPTitleSize = 105;
					mPContentSize = 150;
					
					
					break;

				default:
					mTitleSize = 85;
					mContentSize = 110;
					mPTitleSize = 105;
					mPContentSize = 150;
					
					
					break;
				}

				break;

			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				switch (density) {

				case DisplayMetrics.DENSITY_LOW: 
					mTitleSize = 102;
					mContentSize = 121;
					mPTitleSize = 115;
					mPContentSize = 154;
					
					break;

				case DisplayMetrics.DENSITY_MEDIUM:
					mTitleSize = 115;
					mContentSize = 130;
					mPTitleSize = 125;
					mPContentSize = 165;
					
					break;

				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 120;
					mContentSize = 135;
					mPTitleSize = 130;
					mPContentSize = 170;
					
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 125;
					mContentSize = 140;
					mPTitleSize = 135;
					mPContentSize = 175;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 125;
					mContentSize = 145;
					mPTitleSize = 140;
					mPContentSize = 180;
					
					
					break;

				default:
					mTitleSize = 125;
					mContentSize = 145;
					mPTitleSize = 140;
					mPContentSize = 180;
					
					
					break;
				}

				break;

			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				switch (density) {

				case DisplayMetrics.DENSITY_LOW:
					mTitleSize = 102;
					mContentSize = 121;
					mPTitleSize = 115;
					mPContentSize = 154;
					
					break;

				case DisplayMetrics.DENSITY_MEDIUM:
					mTitleSize = 115;
					mContentSize = 130;
					mPTitleSize = 125;
					mPContentSize = 165;
					
					break;

				case DisplayMetrics.DENSITY_HIGH:
					mTitleSize = 120;
					mContentSize = 135;
					mPTitleSize = 130;
					mPContentSize = 170;
					
					break;

				case DisplayMetrics.DENSITY_XHIGH:
					mTitleSize = 125;
					mContentSize = 140;
					mPTitleSize = 135;
					mPContentSize = 175;
					
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					mTitleSize = 125;
					mContentSize = 145;
					mPTitleSize = 140;
					mPContentSize = 180;
					
					
					break;

				default:
					mTitleSize = 125;
					mContentSize = 145;
					mPTitleSize = 140;
					mPContentSize = 180;
					
					
					break;
				}

				break;

			default:
				break;
			}

		}

	}


	/**
	 * Returns the live list, not a copy. Edits made through it reach the adapter but show only
	 * after notifyDataSetChanged.
	 */
	public ArrayList<Article> getArticles() {
		return mArticles;
	}

	@Override
	public int getCount() {

		return mArticles.size();
	}

	@Override
	public Article getItem(int position) {

		return mArticles.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is the position itself, so ids shift when items are inserted before a row.
		return position;
	}

	/**
	 * Appends to the shared list, then notifies so the list view requeries the count and redraws
	 * rows.
	 */
	public void addAll(ArrayList<Article> articles) {

		mArticles.addAll(articles);
		notifyDataSetChanged();

	}
	
	/**
	 * Appends without notifying. A caller adding articles one by one must call
	 * notifyDataSetChanged itself afterwards, or use addAll.
	 */
	public void add(Article article){
		
		mArticles.add(article);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		Article article = mArticles.get(position);

		// A null article leaves view null, and setBackgroundDrawable below then throws
		// NullPointerException.
		if (article != null) {

			// Position 0 always uses the principal layout. This matches getItemViewType, so any
			// recycled convertView passed in here has the same layout and holder fields.
			if (position == 0) {

				view = getPrincipalView(convertView, parent, article);

			} else {

				view = getItemView(convertView, parent, article);

			}

		}

		Drawable drawable = mContext.getResources().getDrawable(
				R.drawable.pluslu_list_selector);

		// Every branch, including default, reassigns the drawable. There is no case 2, so 1, 2, -1
		// and unknown numbers all end up with the pluslu selector.
		switch (mCategorie) {
		case 0:

			drawable = mContext.getResources().getDrawable(
					R.drawable.une_list_selector);

			break;

		case 1:

			drawable = mContext.getResources().getDrawable(
					R.drawable.pluslu_list_selector);

			break;

		case 3:
			drawable = mContext.getResources().getDrawable(
					R.drawable.politique_list_selector);


			break;

		case 4:

			drawable = mContext.getResources().getDrawable(
					R.drawable.societe_list_selector);

			break;

		case 5:

			drawable = mContext.getResources().getDrawable(
					R.drawable.economie_list_selector);

			break;

		case 6:

			drawable = mContext.getResources().getDrawable(
					R.drawable.international_list_selector);

			break;

		case 7:

			drawable = mContext.getResources().getDrawable(
					R.drawable.sport_list_selector);

			break;

		case 8:

			drawable = mContext.getResources().getDrawable(
					R.drawable.education_list_selector);

			break;

		case 9:

			drawable = mContext.getResources().getDrawable(
					R.drawable.culture_list_selector);

			break;

		case 10:

			drawable = mContext.getResources().getDrawable(
					R.drawable.tech_list_selector);

			break;
		case 11: //diaspora

			drawable = mContext.getResources().getDrawable(
					R.drawable.diaspora_list_selector);

			break;

		case 12: //divertissement

			drawable = mContext.getResources().getDrawable(
					R.drawable.divertissement_list_selector);

			break;


		default:

			drawable = mContext.getResources().getDrawable(
					R.drawable.pluslu_list_selector);

			break;
		}

		// Applied on every bind, including recycled views. All rows of one adapter share the
		// selector because mCategorie never changes after construction.
		view.setBackgroundDrawable(drawable);

		return view;

	}

	/**
	 * Inflates article_principal only when no view can be reused, and caches its five child views
	 * in a ViewHolder stored as the tag. A reused view gets its holder back from the tag, which
	 * relies on the view types keeping principal and item views apart.
	 */
	private View getPrincipalView(View convertView, ViewGroup parent,
			Article article) {
		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.article_principal, parent,
					false);

			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.article_prin_image);

			TextView titleView = (TextView) convertView
					.findViewById(R.id.article_prin_title);
			
			TextView contentView = (TextView) convertView
					.findViewById(R.id.article_prin_content);
			
			TextView auteurView = (TextView) convertView
					.findViewById(R.id.article_prin_auteur);
			
			TextView dateView = (TextView) convertView
					.findViewById(R.id.article_prin_date);
			
			
			viewHolder = new ViewHolder();
			viewHolder.mAuteurView = auteurView;
			viewHolder.mDateView = dateView;
			viewHolder.mContentView = contentView;
			viewHolder.mImageView = imageView;
			viewHolder.mTitleView = titleView;
			


			convertView.setTag(viewHolder);
		}

		// viewHolder is still null here exactly when convertView was a reused view.
		if (viewHolder == null)
			viewHolder = (ViewHolder) convertView.getTag();

		// Fonts are set again on each bind. The principal title uses the slab font held in
		// mBitter.
		viewHolder.mTitleView.setTypeface(mBitter);
		viewHolder.mContentView.setTypeface(mRobotoRegular);
		viewHolder.mAuteurView.setTypeface(mRobotoBold);
		viewHolder.mDateView.setTypeface(mRobotoRegular);
		
		
		viewHolder.mAuteurView.setText(article.getAuthor().getName());
		// Puts a " | " separator in front of the formatted creation date.
		viewHolder.mDateView.setText(" | "+Utils.getDate(article.getCreated()));
		// fromHtml parses the intro markup and toString drops its styling. This leaves plain text,
		// wrapped with the principal content length and set without further HTML parsing.
		Spanned sp = Html.fromHtml(article.getIntroText());
		viewHolder.mContentView.setText(Utils.getWrapContent(sp.toString(), mPContentSize));
		String title = Utils.getWrapTitle(article.getTitle(), mPTitleSize);
		
		// Only the numeric entity for an apostrophe is replaced. Any other entity in the title
		// stays as written.
		viewHolder.mTitleView.setText(title.replaceAll("&#039;","\'"));
		// The article's image path is appended to a fixed host prefix. The loader shows
		// loading_big until the image arrives and load_fail_big if the request fails.
		mImageLoader.displayImage("http://news-portal.example/"+article.getImage(), viewHolder.mImageView, mImageOptionsPrin);

		

		return convertView;
	}

	/**
	 * Same recycling scheme as getPrincipalView, but with the article_item layout and its own view
	 * ids.
	 */
	private View getItemView(View convertView, ViewGroup parent, Article article) {
		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.article_item, parent,
					false);

			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.article_item_image);

			TextView titleView = (TextView) convertView
					.findViewById(R.id.article_item_title);
			
			TextView contentView = (TextView) convertView
					.findViewById(R.id.article_item_content);
			
			TextView auteurView = (TextView) convertView
					.findViewById(R.id.article_item_auteur);
			
			TextView dateView = (TextView) convertView
					.findViewById(R.id.article_item_date);
			
			
			viewHolder = new ViewHolder();
			viewHolder.mAuteurView = auteurView;
			viewHolder.mDateView = dateView;
			viewHolder.mContentView = contentView;
			viewHolder.mImageView = imageView;
			viewHolder.mTitleView = titleView;
			
			

			convertView.setTag(viewHolder);
		}

		if (viewHolder == null)
			viewHolder = (ViewHolder) convertView.getTag();

		// Compact titles use Roboto Bold instead of the slab font.
		viewHolder.mTitleView.setTypeface(mRobotoBold);
		viewHolder.mContentView.setTypeface(mRobotoRegular);
		viewHolder.mAuteurView.setTypeface(mRobotoBold);
		viewHolder.mDateView.setTypeface(mRobotoRegular);
		
		viewHolder.mAuteurView.setText(article.getAuthor().getName());
		viewHolder.mDateView.setText(" | "+Utils.getDate(article.getCreated()));
		
		Spanned sp = Html.fromHtml(article.getIntroText());
		// Unlike the principal row, the wrapped plain text goes through fromHtml a second time.
		// Markup or entities still in it are rendered rather than shown literally.
		viewHolder.mContentView
				.setText(Html.fromHtml(Utils.getWrapContent(sp.toString(), mContentSize)));

		// Uses the compact title length, so for the same title the wrap point differs from the
		// principal row.
		String title = Utils.getWrapTitle(article.getTitle(), mTitleSize);
		viewHolder.mTitleView.setText(title.replaceAll("&#039;","\'"));
		// Uses the small-placeholder options, unlike the principal row.
		mImageLoader.displayImage("http://news-portal.example/"+article.getImage(), viewHolder.mImageView, mImageOptions);
		
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {

		// Keeps recycling separate: position 0 only ever receives a recycled principal view, and
		// other positions only item views. The ViewHolder read from the tag therefore always
		// matches the layout being filled.
		return (position == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {

		// Must cover the two distinct values getItemViewType returns, 0 and 1.
		return 2;
	}

	/**
	 * Holds the five child views found once at inflation, so later binds skip findViewById. Both
	 * layouts share this holder, with the fields bound to different view ids.
	 */
	private class ViewHolder {

		private ImageView mImageView;
		private TextView mTitleView;
		private TextView mContentView;
		private TextView mDateView;
		private TextView mAuteurView;
	}
}
