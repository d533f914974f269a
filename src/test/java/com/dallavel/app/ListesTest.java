/*
 * The lists: À la Une at the start, the most read, the sections of the drawer with their tabs, the
 * endless list, refresh, the disk cache, the error view and the auto-update.
 */
package com.dallavel.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.TextPaint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dallavel.app.Adapter.SmartPagerAdapter;
import com.dallavel.app.politique.KosyamFragment;
import com.dallavel.app.politique.PolitiqueFragment;
import com.dallavel.app.xml.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets from Ecran a fresh temporary folder as the site, served by the feed server that
 * the JVM's proxy points at. A test publishes or caches feeds, starts ListArticleActivity, picks
 * drawer rows, then checks the titles held by the adapter of the page on screen. The private
 * helpers at the end scroll, pull the list, date the last update, find a button by its text and
 * read a title's colour. Two tests reach private state by reflection: the fragments' static
 * mContext fields and a fragment's mTimerTask.
 */
public class ListesTest extends Ecran {

	@Test
	public void leDemarrageMontreLaUneAvecSesSeulsArticlesMisEnAvant() throws Exception {
		// The featured values are 1, 0, 1 and 2, and only the two articles with "1" are expected,
		// in feed order, so neither "0" nor "2" counts as featured.
		publier("news.json", flux(article("Budget adopté", "1", 5, "2026-12-18 09:00:00"),
				article("Grève lundi", "0", 9, "2026-12-17 09:00:00"),
				article("Festival ouvert", "1", 2, "2026-12-16 09:00:00"),
				article("Match nul", "2", 1, "2026-12-15 09:00:00")));

		ListArticleActivity activite = demarrer();

		assertEquals(Arrays.asList("Budget adopté", "Festival ouvert"), titres(activite));
		// At the start the action bar shows an empty title, and the drawer holds 13 rows.
		assertEquals("", activite.getSupportActionBar().getTitle().toString());
		assertEquals(13, ((ListView) activite.findViewById(R.id.left_drawer)).getAdapter().getCount());
		// textes skips hidden views, so this checks that the title is drawn on screen, not only
		// held by the adapter.
		assertTrue(textes(page(activite).getView()).contains("Budget adopté"));
	}

	@Test
	public void apresLaFinDuProcessusLesListesRecreeesParLeSystemeSeChargent() throws Exception {
		// Row 0 reads news.json; the assertions below expect row 3 to show politique.json on its
		// first page and kosyam.json on its second.
		publier("news.json", flux(article("Budget adopté", "1", 5, "2026-12-18 09:00:00")));
		publier("politique.json", flux(article("Conseil", "0", 1, "2026-12-18 09:00:00")));
		publier("kosyam.json", flux(article("Palais", "0", 2, "2026-12-18 09:00:00")));
		ActivityController<ListArticleActivity> controleur = recreer(Robolectric.buildActivity(ListArticleActivity.class).setup());
		assertEquals(Arrays.asList("Budget adopté"), titres(controleur.get()));

		// Row 3 is picked before the second save, so the restored screen must bring back that
		// section and both of its pages.
		choisir(controleur.get(), 3);
		ListArticleActivity activite = recreer(controleur).get();
		assertEquals(Arrays.asList("Conseil"), titres(activite));
		assertEquals(Arrays.asList("Palais"), titres(((ListFragmentBase) ((SmartPagerAdapter) pager(activite).getAdapter())
				.getRegisterFragment(1)).getListAdapter()));
	}

	/** The screen as the system makes it again from its saved state in a new process. */
	private static ActivityController<ListArticleActivity> recreer(ActivityController<ListArticleActivity> controleur)
			throws Exception {
		// Waiting first lets the lists load before the state is saved, so the bundle holds a
		// loaded screen.
		Demarrage.attendre();
		Bundle etat = new Bundle();
		controleur.saveInstanceState(etat);
		// a new process starts with the fragments' static fields empty
		for (Class<?> c : new Class<?>[] {LaUneFragment.class, PolitiqueFragment.class, KosyamFragment.class}) {
			Field contexte = c.getDeclaredField("mContext");
			contexte.setAccessible(true);
			contexte.set(null, null);
		}
		// setup(etat) creates a new activity from the saved bundle, so its fragments are rebuilt
		// from saved state while their static fields are empty.
		controleur = Robolectric.buildActivity(ListArticleActivity.class).setup(etat);
		Demarrage.attendre();
		return controleur;
	}

	@Test
	public void lesPlusLusSontLesDixArticlesLesPlusVus() throws Exception {
		// Hits are 3, 90, 40, 7 to 13 and 2. Sorted down they give 90, 40, 13, 12, 11, 10, 9, 8,
		// 7, 3, 2; the first ten are expected, so "Vu 2" drops out and "Peu lu" comes last.
		publier("news.json", flux(article("Peu lu", "0", 3, "2026-12-18 09:00:00"),
				article("Très lu", "0", 90, "2026-12-18 09:00:00"), article("Moyen", "0", 40, "2026-12-18 09:00:00"),
				article("Vu 7", "0", 7, "2026-12-18 09:00:00"), article("Vu 8", "0", 8, "2026-12-18 09:00:00"),
				article("Vu 9", "0", 9, "2026-12-18 09:00:00"), article("Vu 10", "0", 10, "2026-12-18 09:00:00"),
				article("Vu 11", "0", 11, "2026-12-18 09:00:00"), article("Vu 12", "0", 12, "2026-12-18 09:00:00"),
				article("Vu 13", "0", 13, "2026-12-18 09:00:00"), article("Vu 2", "0", 2, "2026-12-18 09:00:00")));
		ListArticleActivity activite = demarrer();

		choisir(activite, 1);

		assertEquals(Arrays.asList("Très lu", "Moyen", "Vu 13", "Vu 12", "Vu 11", "Vu 10", "Vu 9", "Vu 8", "Vu 7",
				"Peu lu"), titres(activite));
	}

	@Test
	public void uneRubriqueMontreSesOngletsSonTitreEnCouleurEtLesDixPremiersArticlesDeSonFlux() throws Exception {
		// Twelve articles are published but only the first ten are expected below, one page of
		// ten.
		publier("sport.json", flux(articles("Sport", 12)));
		final ListArticleActivity activite = demarrer();
		final DrawerLayout tiroir = (DrawerLayout) activite.findViewById(R.id.drawer_layout);
		// The drawer is opened first so that the assertion after the pick shows that choosing a
		// row closes it.
		tiroir.openDrawer(activite.findViewById(R.id.left_drawer));

		choisir(activite, 7);

		ActionBar barre = activite.getSupportActionBar();
		assertEquals(10, barre.getTabCount());
		assertEquals("Football", barre.getTabAt(1).getText());
		CharSequence titre = barre.getTitle();
		assertEquals("SPORT", titre.toString());
		assertEquals(activite.getResources().getColor(R.color.sport), couleur(titre));
		assertFalse(tiroir.isDrawerOpen(activite.findViewById(R.id.left_drawer)));
		Toolbar vueBarre = (Toolbar) activite.findViewById(android.support.v7.appcompat.R.id.action_bar);
		assertEquals(R.drawable.ic_drawer, shadowOf(vueBarre.getNavigationIcon()).getCreatedFromResId());
		// Walks the toolbar's children from index 0 until the first ImageButton, which the clicks
		// below use as the drawer toggle.
		View bouton = vueBarre.getChildAt(0);
		for (int i = 1; !(bouton instanceof ImageButton); i++) {
			bouton = vueBarre.getChildAt(i);
		}
		// a frame of the drawer's slide runs in computeScroll
		bouton.performClick();
		// The first click must open the drawer and the second must hide it; each poll calls
		// computeScroll so the slide moves on while attendreQue waits.
		assertTrue(attendreQue(() -> { tiroir.computeScroll(); return tiroir.isDrawerOpen(GravityCompat.START); }));
		bouton.performClick();
		assertTrue(attendreQue(() -> { tiroir.computeScroll(); return !tiroir.isDrawerVisible(GravityCompat.START); }));
		List<String> titres = titres(activite);
		assertEquals(10, titres.size());
		assertEquals("Sport 1", titres.get(0));
		assertEquals("Sport 10", titres.get(9));
	}

	@Test
	public void lesOngletsEtLesPagesRestentAuMemePas() throws Exception {
		// No feed is published; only the link between tabs and pages is checked, in both
		// directions.
		ListArticleActivity activite = demarrer();
		choisir(activite, 4);
		ActionBar barre = activite.getSupportActionBar();

		barre.selectTab(barre.getTabAt(3));
		assertEquals(3, pager(activite).getCurrentItem());

		// Moving the pager to page 12 must select tab 12, "Nécrologie", so section 4 has at least
		// 13 tabs.
		pager(activite).setCurrentItem(12);
		assertEquals(12, barre.getSelectedNavigationIndex());
		assertEquals("Nécrologie", barre.getSelectedTab().getText());
	}

	@Test
	public void laFinDeLaListeAjouteLesDixArticlesSuivantsJusquAuDernierEtLesArticlesNulsSontSautes() throws Exception {
		String[] a = articles("Tech", 21);
		// The JSON literal null replaces "Tech 3", so the first page of ten yields nine titles.
		a[2] = "null";
		publier("tech.json", flux(a));
		ListArticleActivity activite = demarrer();
		choisir(activite, 10);
		List<String> premiers = titres(activite);
		assertEquals(9, premiers.size());
		assertFalse(premiers.contains("Tech 3"));

		// The second page adds Tech 11 to Tech 20: 9 + 10 gives 19 rows, with "Tech 11" at index
		// 9.
		List<String> titres = defiler(activite, 19);
		assertEquals(19, titres.size());
		assertEquals("Tech 11", titres.get(9));
		assertEquals("Tech 20", titres.get(18));
		// Only Tech 21 is left in the feed, so the third page adds one row and the list stops at
		// 20.
		titres = defiler(activite, 20);
		assertEquals(20, titres.size());
		assertEquals("Tech 21", titres.get(19));
	}

	@Test
	public void apresUnRafraichissementLaFinDeLaListeAjouteLaSuiteDuNouveauFlux() throws Exception {
		// Thirty articles load in three pages of ten before the feed is replaced.
		publier("sport.json", flux(articles("Ancien", 30)));
		final ListArticleActivity activite = demarrer();
		choisir(activite, 7);
		assertEquals(30, defiler(activite, 30).size());

		publier("sport.json", flux(articles("Nouveau", 30)));
		shadowOf(activite).clickMenuItem(R.id.action_refresh);
		assertTrue(attendreQue(() -> titres(activite).contains("Nouveau 1")));
		// Scrolling reaches 20 rows with "Nouveau 11" at index 10, so after a refresh the pages
		// restart from the new feed's start and not from the old offset of 30.
		List<String> titres = defiler(activite, 20);
		assertEquals(20, titres.size());
		assertEquals("Nouveau 11", titres.get(10));

		ListView liste = page(activite).getListView();
		// Row 11 of the ListView must open "Nouveau 11", which titres lists at index 10, so the
		// ListView counts one row more than the adapter before its items. The POSITION extra then
		// indexes GlobalsArticles' data.
		liste.performItemClick(liste.getAdapter().getView(11, null, liste), 11, 11);
		Intent intent = shadowOf(activite).getNextStartedActivity();
		assertEquals("Nouveau 11", GlobalsArticles.getInstance().getData()
				.get(intent.getIntExtra(ListFragmentBase.POSITION, -1)).getTitle());
	}

	@Test
	public void tirerOuLeMenuRechargentLaListeDuSiteEtDatentLaMiseAJour() throws Exception {
		publier("news.json", flux(article("Version 1", "1", 1, "2026-12-18 09:00:00")));
		final ListArticleActivity activite = demarrer();
		assertEquals(Arrays.asList("Version 1"), titres(activite));

		publier("news.json", flux(article("Version 2", "1", 1, "2026-12-18 09:00:00")));
		// tirer drags the pull-to-refresh view itself, which holds the list, as a finger would.
		tirer(page(activite).getPullToRefreshListView());
		assertTrue(attendreQue(() -> titres(activite).contains("Version 2")));
		// The label is "Mis à jour " followed by today's date in French, day, short month and
		// year.
		String date = new SimpleDateFormat("dd MMM yyyy", Locale.FRENCH).format(new Date());
		TextView etiquette = (TextView) page(activite).getPullToRefreshListView()
				.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text);
		assertEquals("Mis à jour " + date, etiquette.getText().toString());

		publier("news.json", flux(article("Version 3", "1", 1, "2026-12-18 09:00:00")));
		shadowOf(activite).clickMenuItem(R.id.action_refresh);
		assertTrue(attendreQue(() -> titres(activite).contains("Version 3")));
	}

	@Test
	public void uneListeEnCacheSeChargeDuCacheEtNonDuSite() throws Exception {
		// The cache key is the URL requested for row 7; the site holds another version so the list
		// shows which one was read.
		mettreEnCache("http://news.example/sport.json", flux(article("Du cache", "0", 1, "2026-12-18 09:00:00")));
		publier("sport.json", flux(article("Du site", "0", 1, "2026-12-18 09:00:00")));
		ListArticleActivity activite = demarrer();

		choisir(activite, 7);

		assertEquals(Arrays.asList("Du cache"), titres(activite));
	}

	@Test
	public void unFluxAbsentOuIlliscibleDonneLaVueErreurEtActualiserRecharge() throws Exception {
		// education.json is not published, so the request for row 8 fails and the error view
		// appears.
		final ListArticleActivity activite = demarrer();
		choisir(activite, 8);
		View vue = page(activite).getView();
		assertTrue(textes(vue).contains("ACTUALISER"));
		// The text just before the ACTUALISER button must be the connection error message.
		assertTrue(textes(vue).get(textes(vue).indexOf("ACTUALISER") - 1).startsWith("Connexion avec le serveur impossible."));

		publier("education.json", flux(articles("Rentrée", 25)));
		bouton(vue, "ACTUALISER").performClick();
		assertTrue(attendreQue(() -> titres(activite).contains("Rentrée 1")));
		// 25 articles are on the site; scrolling to 20 rows makes the 20th "Rentrée 20", so paging
		// works after a reload from the error view.
		assertEquals("Rentrée 20", defiler(activite, 20).get(19));

		// A truncated JSON document for row 11 must give the same error view as a missing file.
		publier("diaspora.json", "{\"items\":[{\"title\":");
		choisir(activite, 11);
		assertTrue(textes(page(activite).getView()).contains("ACTUALISER"));
	}

	@Test
	public void uneListeMiseAJourIlYAPlusDeDixMinutesSeRafraichit() throws Exception {
		mettreEnCache("http://news.example/news.json", flux(article("Ancienne", "1", 1, "2026-12-18 09:00:00")));
		// A last update in 2020 is more than ten minutes old, so the start must fetch "Nouvelle"
		// even though "Ancienne" is cached.
		dater("2020-01-01 00:00:00");
		publier("news.json", flux(article("Nouvelle", "1", 1, "2026-12-18 09:00:00")));

		ActivityController<ListArticleActivity> controleur = Robolectric.buildActivity(ListArticleActivity.class).setup();
		final ListArticleActivity activite = controleur.get();

		assertTrue(attendreQue(() -> titres(activite).contains("Nouvelle")));
		// After a pause and a resume the fragment holds a timer task again.
		controleur.pause().resume();
		Field tache = ListFragmentBase.class.getDeclaredField("mTimerTask");
		tache.setAccessible(true);
		// true only for a task that is still on its timer
		assertTrue(((TimerTask) tache.get(page(activite))).cancel());
	}

	@Test
	public void uneListeMiseAJourRecemmentResteTelleQuelle() throws Exception {
		mettreEnCache("http://news.example/news.json", flux(article("Ancienne", "1", 1, "2026-12-18 09:00:00")));
		// The last update is dated now, in the same format that dater writes, so the list counts
		// as recent.
		dater(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
		publier("news.json", flux(article("Nouvelle", "1", 1, "2026-12-18 09:00:00")));

		final ListArticleActivity activite = demarrer();

		// attendreQue returns false after its five seconds, so the site's version never appears.
		assertFalse(attendreQue(() -> titres(activite).contains("Nouvelle")));
		assertEquals(Arrays.asList("Ancienne"), titres(activite));
	}

	/** Scrolls the list on screen towards its end until it holds n rows, or gives up. */
	private static List<String> defiler(ListArticleActivity activite, int n) {
		ListView liste = page(activite).getListView();
		for (int i = 0; i < 40 && titres(activite).size() < n; i++) {
			// Each step scrolls half the list's height, at most 40 steps; the titles are returned
			// even if fewer than n, and callers check the size.
			liste.scrollListBy(liste.getHeight() / 2);
		}
		return titres(activite);
	}

	/** A finger pulling the list down from its top. */
	private static void tirer(View vue) {
		long t = SystemClock.uptimeMillis();
		// All events share the down time t; ten moves of 40 pixels take the finger from y=20 to
		// y=420, where it lifts at t+120 ms.
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int i = 1; i <= 10; i++) {
			vue.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 20 + i * 40, 0));
		}
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 420, 0));
	}

	private static void dater(String date) throws Exception {
		// LaUneFragment_last_update in the app's files dir holds the last update time as text, as
		// written by dater.
		FileWriter fw = new FileWriter(Utils.getDiskFilesDir(RuntimeEnvironment.getApplication(),
				"LaUneFragment_last_update"));
		fw.write(date);
		fw.close();
	}

	private static Button bouton(View vue, String texte) {
		// Depth-first: the view itself, then each child in order; the first Button whose text
		// equals texte wins, and null means none.
		if (vue instanceof Button && ((Button) vue).getText().toString().equals(texte)) {
			return (Button) vue;
		}
		for (int i = 0; vue instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) vue).getChildCount(); i++) {
			Button b = bouton(((android.view.ViewGroup) vue).getChildAt(i), texte);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** The colour that a title's TypefaceSpan draws it in. */
	static int couleur(CharSequence titre) {
		// The title must carry at least one TypefaceSpan; the first one paints its colour into a
		// fresh TextPaint, which is read back.
		TypefaceSpan span = ((Spanned) titre).getSpans(0, titre.length(), TypefaceSpan.class)[0];
		TextPaint paint = new TextPaint();
		span.updateDrawState(paint);
		return paint.getColor();
	}
}
