/*
 * Stand-in for the ad service's banner (not rebuilt): an empty view that the layouts can hold; no
 * ad ever loads into it, so it takes no room.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PublisherAdView extends View {

	public PublisherAdView(Context context) {
		super(context);
	}

	public PublisherAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
