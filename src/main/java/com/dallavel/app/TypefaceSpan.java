/*
 * Span drawing its text in a font of assets/fonts/ and in a given colour (action-bar titles).
 * Fonts are loaded once and kept in a static cache keyed by file name.
 */
package com.dallavel.app;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {

	private static LruCache<String, Typeface> sPolices = new LruCache<String, Typeface>(12);

	private Typeface mPolice;
	private int mCouleur;

	public TypefaceSpan(Context context, String fontFile, int colour) {
		mPolice = sPolices.get(fontFile);
		if (mPolice == null) {
			mPolice = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
					"fonts/" + fontFile);
			sPolices.put(fontFile, mPolice);
		}
		mCouleur = colour;
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(mPolice);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(mPolice);
		tp.setColor(mCouleur);
	}
}
