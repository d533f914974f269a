/*
 * The article reader: opening an article from a list, its page, swipes, sharing, and the links of
 * its body.
 */
package com.dallavel.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test goes through lire, which publishes three sport articles, opens the list and taps a
 * row, then checks the ArticleActivity that this tap starts.
 */
public class ArticleTest extends Ecran {

	/** Opens the sport list and taps its row n (row 0 is the list's pull header). */
	private ArticleActivity lire(int n) throws Exception {
		// The three articles are published newest first, with view counts 120, 75 and 40, and
		// these numbers also appear in their expected links.
		publier("sport.json", flux(article("Les Étalons qualifiés", "0", 120, "2026-03-12 21:45:00"),
				article("L'étape reine", "0", 75, "2026-03-11 17:00:00"),
				article("Finale de la coupe", "0", 40, "2026-03-10 17:00:00")));
		ListArticleActivity liste = demarrer();
		choisir(liste, 7);
		ListView lv = page(liste).getListView();
		// The click needs a row view from the adapter, and clicking row n starts an activity,
		// which is read back below rather than run.
		lv.performItemClick(lv.getAdapter().getView(n, null, lv), n, n);
		Intent intent = shadowOf(liste).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
		// The activity is built from the intent that the tap produced, so the extras it reads are
		// the ones the list sent.
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		Demarrage.attendre();
		return article;
	}

	private static View pageCourante(ArticleActivity activite) {
		ViewPager pager = (ViewPager) activite.findViewById(R.id.pager);
		// Reads the view of the fragment that the pager's adapter gives for its current item.
		return ((ArticleFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	private static String texte(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void toucherUneLigneOuvreSonArticleAuxCouleursDeLaRubriqueEtLesGlissementsSuiventLeReglage() throws Exception {
		ArticleActivity activite = lire(2);

		ViewPager pager = (ViewPager) activite.findViewById(R.id.pager);
		// Row 2 is the second article, because row 0 is the header, so the pager opens at index 1.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("L'étape reine", texte(pageCourante(activite), R.id.article_title));
		assertEquals("SPORT", activite.getSupportActionBar().getTitle().toString());
		// The title is drawn in the sport colour that the span of the action-bar title applies.
		assertEquals(activite.getResources().getColor(R.color.sport), ListesTest.couleur(activite.getSupportActionBar().getTitle()));
		glisser(pager);
		// One swipe moves from the second article to the third.
		assertEquals(2, pager.getCurrentItem());

		// commit writes the setting synchronously, so the activity opened next reads false and
		// MyViewPager drops the touches.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_swipe", false).commit();
		activite = lire(2);
		pager = (ViewPager) activite.findViewById(R.id.pager);
		glisser(pager);
		// With swipes off, the same gesture leaves the pager at index 1.
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void laPageMontreLArticleEtRendSesLiensEtImagesAbsolus() throws Exception {
		View page = pageCourante(lire(1));

		assertEquals("Les Étalons qualifiés", texte(page, R.id.article_title));
		assertEquals("Auteur 120", texte(page, R.id.article_auteur));
		// The date goes through the short form: 2026-03-12 21:45:00 gives 12/03.
		assertEquals(" | 12/03", texte(page, R.id.article_date));
		assertEquals(" 120 ", texte(page, R.id.article_vue_value));
		assertEquals("Légende 120 | Studio 120", texte(page, R.id.article_caption_credit));
		String html = shadowOf((WebView) page.findViewById(R.id.article_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<p>Intro Les Étalons qualifiés</p><br/><br/>"));
		// A relative link gets the site's address in front, while an already absolute link keeps
		// its own host.
		assertTrue(html.contains("<a href=\"http://news.example/page/120\">la suite</a>, 5% du #120 sur "
				+ "<a href=\"https://autre.example/120\">"));
		assertTrue(html.contains("<img src=\"http://news.example/images/120.jpg\"/><img src=\"http://cdn.example/120.jpg\"/>"));
		final ImageView image = (ImageView) page.findViewById(R.id.article_image);
		// The header image is expected to end on the load_fail_big drawable; attendreQue is given
		// the condition because the image may be set only after the page is shown.
		assertTrue(attendreQue(() -> image.getDrawable() != null
				&& shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.load_fail_big));
	}

	@Test
	public void partagerEnvoieLeLienDeLArticleALEcran() throws Exception {
		ArticleActivity activite = lire(1);
		// The shared link follows the article on screen: 120 at first, then 75 after a swipe.
		assertEquals("http://news.example/article/120", partage().getStringExtra(Intent.EXTRA_TEXT));

		glisser(activite.findViewById(R.id.pager));
		Intent partage = partage();
		assertEquals(Intent.ACTION_SEND, partage.getAction());
		assertEquals("http://news.example/article/75", partage.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void laFlecheHautRevientALaListeOuverteSansLaRefaire() throws Exception {
		ArticleActivity activite = lire(1);

		assertTrue(shadowOf(activite).clickMenuItem(android.R.id.home));
		ComponentName liste = NavUtils.getParentActivityIntent(activite).getComponent();
		assertEquals(ListArticleActivity.class.getName(), liste.getClassName());
		// singleTop lets the up arrow bring back the list already open instead of building a new
		// one.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activite.getPackageManager().getActivityInfo(liste, 0).launchMode);
	}

	/** The intent that the share action of the article screen sends. */
	private static Intent partage() throws Exception {
		// ActivityChooserModel is not public, so reflection gets the model registered under the
		// history file name and reads the intent set on it.
		Class<?> modele = Class.forName("android.support.v7.widget.ActivityChooserModel");
		Method get = modele.getDeclaredMethod("get", Context.class, String.class);
		get.setAccessible(true);
		Method getIntent = modele.getDeclaredMethod("getIntent");
		getIntent.setAccessible(true);
		return (Intent) getIntent.invoke(get.invoke(null, RuntimeEnvironment.getApplication(),
				"custom_share_history.xml"));
	}

	@Test
	public void unLienDuCorpsSOuvreDansLeLecteurWeb() throws Exception {
		ArticleActivity activite = lire(1);
		WebView corps = (WebView) pageCourante(activite).findViewById(R.id.article_content);

		// true means the WebView does not load the link itself; the activity started next must be
		// the web viewer with that URL.
		assertTrue(shadowOf(corps).getWebViewClient().shouldOverrideUrlLoading(corps, "http://news.example/page/120"));

		Intent intent = shadowOf(activite).getNextStartedActivity();
		assertEquals(WebViewerActivity.class.getName(), intent.getComponent().getClassName());
		WebViewerActivity web = Robolectric.buildActivity(WebViewerActivity.class, intent).setup().get();
		assertEquals("http://news.example/page/120",
				shadowOf((WebView) web.findViewById(R.id.webViewActivity)).getLastLoadedUrl());
	}

	/** A finger swiping from right to left. */
	private static void glisser(View vue) {
		long t = SystemClock.uptimeMillis();
		// Down at x 300, then ten moves of 25 px every 10 ms to x 50, then up at 120 ms: a 250 px
		// drag to the left.
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		for (int i = 1; i <= 10; i++) {
			vue.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, 200, 0));
		}
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 200, 0));
	}
}
