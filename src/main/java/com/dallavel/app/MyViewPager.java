/*
 * ViewPager whose swipes can be switched off (ArticleActivity, preference pref_swipe). It is the
 * view R.id.pager of the article_activity layout.
 */
package com.dallavel.app;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	private boolean mPagingEnabled = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		mPagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mPagingEnabled)
			return super.onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mPagingEnabled)
			return super.onInterceptTouchEvent(event);
		return false;
	}
}
