/*
 * Start of the app on this machine, where Robolectric plays the phone: the feed server of stubs/
 * serves the folder named by -Dflux, the JVM's proxy settings point the app at it, the launcher
 * ListArticleActivity is created (and, with -Drubrique=N, drawer row N is picked), and what the
 * screen shows is printed. Not a test: the README's start command runs it by name.
 */
package com.dallavel.app;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallavel.app.Adapter.SmartPagerAdapter;
import com.dallavel.app.model.Article;
import com.dallavel.app.model.NavDrawerItem;
import com.dallavel.stubs.ServeurFlux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		ServeurFlux serveur = new ServeurFlux(new File(System.getProperty("flux", "stubs/flux"))).demarrer();
		serveur.utiliserCommeProxy();
		ListArticleActivity activite = Robolectric.buildActivity(ListArticleActivity.class).setup().get();
		attendre();
		String rubrique = System.getProperty("rubrique");
		if (rubrique != null) {
			int n = Integer.parseInt(rubrique);
			ListView tiroir = (ListView) activite.findViewById(R.id.left_drawer);
			tiroir.performItemClick(tiroir.getAdapter().getView(n, null, tiroir), n, n);
			attendre();
		}

		ActionBar barre = activite.getSupportActionBar();
		System.out.println("Titre : « " + barre.getTitle() + " »");
		ListView tiroir = (ListView) activite.findViewById(R.id.left_drawer);
		StringBuilder lignes = new StringBuilder();
		for (int i = 0; i < tiroir.getAdapter().getCount(); i++) {
			lignes.append(i).append(' ').append(((NavDrawerItem) tiroir.getAdapter().getItem(i)).getTitle()).append(" | ");
		}
		System.out.println("Tiroir : " + lignes);
		StringBuilder onglets = new StringBuilder();
		for (int i = 0; i < barre.getTabCount(); i++) {
			onglets.append(barre.getTabAt(i).getText()).append(" | ");
		}
		System.out.println("Onglets : " + onglets);
		ViewPager pager = (ViewPager) activite.findViewById(R.id.my_pager);
		ListFragmentBase page = (ListFragmentBase) ((SmartPagerAdapter) pager.getAdapter()).getRegisterFragment(pager.getCurrentItem());
		System.out.println("Page :");
		afficher(page.getView(), "  ");
		StringBuilder titres = new StringBuilder();
		for (int i = 0; page.getListAdapter() != null && i < page.getListAdapter().getCount(); i++) {
			titres.append(((Article) page.getListAdapter().getItem(i)).getTitle()).append(" | ");
		}
		System.out.println("Articles de la liste : " + titres);
		serveur.arreter();
	}

	/** Lets the lists fetch their feeds and lay themselves out. */
	static void attendre() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	/** Prints the text of every view that is shown. */
	private static void afficher(View vue, String marge) {
		if (vue == null || !vue.isShown()) {
			return;
		}
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
			System.out.println(marge + ((TextView) vue).getText());
		}
		if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				afficher(((ViewGroup) vue).getChildAt(i), marge);
			}
		}
	}
}
