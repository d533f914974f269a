/*
 * What the tests share: the feed server of stubs/ serving a folder that each test fills, the JVM's
 * proxy pointed at it, feed files written as the site writes them, and the ways a user reaches
 * the screens of the app from its start.
 */
package com.dallavel.app;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dallavel.app.Adapter.SmartPagerAdapter;
import com.dallavel.app.model.Article;
import com.dallavel.app.xml.Utils;
import com.dallavel.stubs.ServeurFlux;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public abstract class Ecran {

	@Rule
	public TemporaryFolder site = new TemporaryFolder();

	private ServeurFlux mServeur;

	@Before
	public void demarrerSite() throws IOException {
		mServeur = new ServeurFlux(site.getRoot()).demarrer();
		mServeur.utiliserCommeProxy();
	}

	@After
	public void arreterSite() {
		mServeur.arreter();
	}

	/** Puts a feed file on the site. */
	void publier(String nom, String contenu) throws IOException {
		Files.write(new File(site.getRoot(), nom).toPath(), contenu.getBytes("UTF-8"));
	}

	/** Puts a feed in the app's disk cache, under the key that the app gives its URL. */
	static void mettreEnCache(String url, String contenu) throws IOException {
		Files.write(Utils.getDiskCacheDir(RuntimeEnvironment.getApplication(), Uri.encode(url)).toPath(),
				contenu.getBytes("UTF-8"));
	}

	static String article(String titre, String featured, int hits, String created) {
		return "{\"title\":\"" + titre + "\",\"link\":\"/article/" + hits + "\",\"introtext\":\"<p>Intro " + titre
				+ "</p>\",\"fulltext\":\"<p>Voir <a href=\\\"page/" + hits + "\\\">la suite</a>, 5% du #" + hits
				+ " sur <a href=\\\"https://autre.example/" + hits + "\\\">un autre site</a></p><img src=\\\"images/"
				+ hits + ".jpg\\\"/><img src=\\\"http://cdn.example/" + hits + ".jpg\\\"/>\",\"created\":\""
				+ created + "\",\"featured\":\"" + featured
				+ "\",\"imageXLarge\":\"images/" + hits + ".jpg\",\"image_caption\":\"Légende " + hits
				+ "\",\"image_credits\":\"Studio " + hits + "\",\"hits\":\"" + hits
				+ "\",\"author\":{\"name\":\"Auteur " + hits + "\"}}";
	}

	/** n articles "<prefixe> 1" to "<prefixe> n", with 1 to n hits. */
	static String[] articles(String prefixe, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++) {
			a[i] = article(prefixe + " " + (i + 1), "0", i + 1, "2026-12-18 09:00:00");
		}
		return a;
	}

	static String flux(String... articles) {
		return "{\"site\":{\"url\":\"http://news.example\"},\"items\":[" + String.join(",", articles) + "]}";
	}

	/** Lets the app run until the condition holds, or five seconds have passed. */
	static boolean attendreQue(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	static ListArticleActivity demarrer() throws Exception {
		final ListArticleActivity activite = Robolectric.buildActivity(ListArticleActivity.class).setup().get();
		Demarrage.attendre();
		return activite;
	}

	/** Picks drawer row n. */
	static void choisir(ListArticleActivity activite, int n) throws Exception {
		ListView tiroir = (ListView) activite.findViewById(R.id.left_drawer);
		tiroir.performItemClick(tiroir.getAdapter().getView(n, null, tiroir), n, n);
		Demarrage.attendre();
	}

	static ViewPager pager(ListArticleActivity activite) {
		return (ViewPager) activite.findViewById(R.id.my_pager);
	}

	/** The list on screen. */
	static ListFragmentBase page(ListArticleActivity activite) {
		ViewPager pager = pager(activite);
		return (ListFragmentBase) ((SmartPagerAdapter) pager.getAdapter()).getRegisterFragment(pager.getCurrentItem());
	}

	static List<String> titres(ListAdapter adapter) {
		List<String> titres = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			titres.add(((Article) adapter.getItem(i)).getTitle());
		}
		return titres;
	}

	static List<String> titres(ListArticleActivity activite) {
		return titres(page(activite).getListAdapter());
	}

	/** The texts that a view shows, in order. */
	static List<String> textes(View vue) {
		List<String> textes = new ArrayList<String>();
		if (vue != null && vue.isShown()) {
			if (vue instanceof TextView) {
				textes.add(((TextView) vue).getText().toString());
			}
			for (int i = 0; vue instanceof ViewGroup && i < ((ViewGroup) vue).getChildCount(); i++) {
				textes.addAll(textes(((ViewGroup) vue).getChildAt(i)));
			}
		}
		return textes;
	}
}
