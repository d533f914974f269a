/*
 * Screen opened from the article notification. It sets a styled action-bar title, loads a banner
 * ad and hosts a NotificationFragment. Analytics tracking starts in onStart and stops in onStop.
 * The title is a SpannableString drawn in Roboto Slab Bold and black along its whole length
 * through TypefaceSpan.
 */
package com.dallavel.app;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.dallavel.app.holderFragment.NotificationFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class NotificationActivity extends ActionBarActivity {

	private NotificationFragment mFragment;
	private PublisherAdView mAdView;

	@Override
	public void onStart() {
		super.onStart();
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
		getSupportActionBar().setLogo(
				getResources().getDrawable(R.drawable.ic_logo));
		setContentView(R.layout.notification_activity);

		// Set title
		SpannableString s = new SpannableString("newsportal.example");
		s.setSpan(new TypefaceSpan(getApplicationContext(),
				"Roboto_Slab_Bold.ttf", Color.BLACK), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);

		mAdView = (PublisherAdView) findViewById(R.id.adViewNotif);
		// Below Gingerbread, the ad view is removed from the layout instead of being loaded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
		} else {
			ViewGroup parentViewGroup = (ViewGroup) mAdView.getParent();
			parentViewGroup.removeView(mAdView);
		}

		FragmentManager fm = getSupportFragmentManager();
		// Looking the fragment up by tag reuses an instance the FragmentManager restored after
		// recreation. replace then puts it in notification_frame and removes any other fragment
		// there.
		mFragment = (NotificationFragment) fm
				.findFragmentByTag(NotificationFragment.TAG);

		// If fragment not exist
		if (mFragment == null) {
			mFragment = new NotificationFragment();
		}
		fm.beginTransaction()
				.replace(R.id.notification_frame, mFragment,
						NotificationFragment.TAG).commit();
	}
}
