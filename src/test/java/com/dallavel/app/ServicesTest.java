/*
 * Settings, notifications, search, leaving the app, the ad and analytics stand-ins along a
 * screen's life, and the loading page.
 */
package com.dallavel.app;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallavel.app.Adapter.LoadFragmentAdapter;
import com.dallavel.app.xml.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts the app against its own site as ListesTest does and follows one path: the
 * settings screen and its cache dialog, the alarm and the notification service, search online and
 * from the cache, the back dialog, a screen's life with ads and analytics, and the loading page.
 * The notification tests drive one NotificationService by hand, calling startCommand with rising
 * start ids and clearing the notifications between runs. Dialogs are answered through repondre,
 * which idles the main looper after each click.
 */
public class ServicesTest extends Ecran {

	/**
	 * The URL of the news feed, which is also its key in the disk cache.
	 */
	private static final String NEWS = "http://news.example/news.json";

	private static Context appli() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void lesParametresViventLeCacheSurOuiEtOuvrentLesPagesSociales() throws Exception {
		ListArticleActivity liste = demarrer();
		// The settings menu item must start ParametreActivity, which is then built from that same
		// intent.
		shadowOf(liste).clickMenuItem(R.id.action_settings);
		Intent intent = shadowOf(liste).getNextStartedActivity();
		assertEquals(ParametreActivity.class.getName(), intent.getComponent().getClassName());
		ParametreActivity parametres = Robolectric.buildActivity(ParametreActivity.class, intent).setup().get();
		assertTrue(((CheckBoxPreference) parametres.findPreference(ListArticleActivity.PREF_NOTIF)).isChecked());
		assertTrue(((CheckBoxPreference) parametres.findPreference("pref_swipe")).isChecked());
		// An empty feed is cached only so that there is a file for the clear-cache dialog to
		// delete.
		mettreEnCache(NEWS, flux());
		File cache = Utils.getDiskCacheDir(appli(), Uri.encode(NEWS));

		cliquer(parametres.findPreference("pref_cache"));
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Voulez-vous vraiment vider le cache ?", shadowOf(dialogue).getMessage().toString());
		// Answering no keeps the file; answering yes deletes it and restarts ListArticleActivity.
		repondre(dialogue, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(cache.exists());
		cliquer(parametres.findPreference("pref_cache"));
		repondre(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(cache.exists());
		assertEquals(ListArticleActivity.class.getName(),
				shadowOf(parametres).getNextStartedActivity().getComponent().getClassName());

		cliquer(parametres.findPreference("pref_title_facebook"));
		Intent facebook = shadowOf(parametres).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("facebook.com", facebook.getData().getHost());
		cliquer(parametres.findPreference("pref_title_twitter"));
		assertEquals("twitter.com", shadowOf(parametres).getNextStartedActivity().getData().getHost());
	}

	private static void repondre(AlertDialog dialogue, int bouton) {
		// Idling the main looper runs what the click posted before the caller checks its result.
		dialogue.getButton(bouton).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void cliquer(Preference preference) {
		// Calls the preference's listener directly, as a tap on it would.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	/** Fires the alarm that the main screen set, and runs the service that it starts. */
	private static ServiceController<NotificationService> lancerLeService(ListArticleActivity liste) {
		ShadowAlarmManager alarmes = shadowOf((AlarmManager) appli().getSystemService(Context.ALARM_SERVICE));
		// Fires the next alarm that the main screen scheduled; the app then starts a service,
		// whose intent is read back and checked.
		alarmes.fireAlarm(alarmes.peekNextScheduledAlarm());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		// Builds the service from that intent, creates it and runs one start with flags 0 and
		// start id 1.
		return Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) appli().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void lAlarmeLanceLeServiceQuiMetLeFluxEnCacheEtNotifieLeDernierArticle() throws Exception {
		// "Dernière heure" is first in the feed and the more recent of the two; the notification
		// must carry its title.
		publier("news.json", flux(article("Dernière heure", "0", 3, "2026-12-18 09:30:00"),
				article("Plus ancien", "1", 2, "2026-12-17 09:30:00")));
		ListArticleActivity liste = demarrer();

		lancerLeService(liste);

		assertTrue(attendreQue(() -> notifications().size() == 1));
		Notification notification = notifications().getAllNotifications().get(0);
		assertEquals("Dernière heure", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The service also writes the news feed into the disk cache under its URL.
		assertTrue(attendreQue(() -> Utils.getDiskCacheDir(appli(), Uri.encode(NEWS)).exists()));
		// The notification's saved intent opens NotificationActivity; caption and credits are
		// joined by " | ".
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		NotificationActivity activite = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
		assertEquals("Dernière heure", ((TextView) activite.findViewById(R.id.article_title)).getText().toString());
		assertEquals("Légende 3 | Studio 3", ((TextView) activite.findViewById(R.id.article_caption_credit)).getText().toString());
		String html = shadowOf((WebView) activite.findViewById(R.id.article_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<a href=\"http://news.example/page/3\">la suite</a>, 5% du #3 sur "
				+ "<a href=\"https://autre.example/3\">"));
		assertTrue(html.contains("<img src=\"http://news.example/images/3.jpg\"/><img src=\"http://cdn.example/3.jpg\"/>"));
	}

	@Test
	public void seulUnArticlePlusRecentQueLeDernierNotifieEstNotifieEtSansNotificationsPasDAlarme() throws Exception {
		publier("news.json", flux());
		ListArticleActivity liste = demarrer();
		// on a phone, an exception on the service's thread ends the app
		final Throwable[] erreur = new Throwable[1];
		Thread.UncaughtExceptionHandler avant = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception thrown on any thread is caught here instead of failing the run, so it can
		// be asserted on; the old handler is put back in finally.
		Thread.setDefaultUncaughtExceptionHandler((fil, e) -> erreur[0] = e);
		ServiceController<NotificationService> service;
		try {
			service = lancerLeService(liste);
			// An empty feed must give, over five seconds, neither an exception nor a notification.
			assertFalse(attendreQue(() -> erreur[0] != null || notifications().size() > 0));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(avant);
		}

		publier("news.json", flux(article("Premier", "0", 3, "2026-12-18 09:30:00")));
		service.startCommand(0, 2);
		assertTrue(attendreQue(() -> notifications().size() == 1));
		// After notifying "Premier" the service writes the file at ARTICLE_PATH.
		assertTrue(attendreQue(() -> Utils.getDiskFilesDir(appli(), NotificationService.ARTICLE_PATH).exists()));
		((NotificationManager) appli().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

		// The same feed again gives nothing, so an article already notified is not notified twice.
		service.startCommand(0, 3);
		assertFalse(attendreQue(() -> notifications().size() > 0));

		// "Second" is dated an hour later than "Premier", so it is notified.
		publier("news.json", flux(article("Second", "0", 3, "2026-12-18 10:30:00")));
		service.startCommand(0, 4);
		assertTrue(attendreQue(() -> notifications().size() == 1));
		Notification notification = notifications().getAllNotifications().get(0);
		assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		NotificationActivity activite = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
		assertEquals("Second", ((TextView) activite.findViewById(R.id.article_title)).getText().toString());

		// With PREF_NOTIF off, a new main screen must leave no alarm scheduled.
		PreferenceManager.getDefaultSharedPreferences(appli()).edit()
				.putBoolean(ListArticleActivity.PREF_NOTIF, false).commit();
		demarrer();
		assertNull(shadowOf((AlarmManager) appli().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
	}

	@Test
	public void laRechercheDepuisLEcranPrincipalListeLesTitresQuiContiennentLaRequeteEnLigneOuDuCache() throws Exception {
		ComponentName principal = new ComponentName(appli(), ListArticleActivity.class);
		// The manifest meta-data of the main screen names RechercheActivity as its default search
		// screen.
		assertEquals(".RechercheActivity", appli().getPackageManager()
				.getActivityInfo(principal, PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));
		publier("news.json", flux(article("Grève des transports", "0", 1, "2026-12-18 09:30:00"),
				article("Budget adopté", "1", 2, "2026-12-17 09:30:00"),
				article("Fin de la grève", "0", 3, "2026-12-16 09:30:00")));

		// "GRÈVE" must find both "Grève" and "grève", so case is ignored.
		final ListView enLigne = chercher("GRÈVE");
		assertTrue(attendreQue(() -> titres(enLigne.getAdapter()).size() == 2));
		assertEquals(Arrays.asList("Grève des transports", "Fin de la grève"), titres(enLigne.getAdapter()));

		assertTrue(attendreQue(() -> Utils.getDiskCacheDir(appli(), Uri.encode(NEWS)).exists()));
		// With the site's file deleted and no active network, "budget" can only be found in the
		// cache filled by the first search.
		new File(site.getRoot(), "news.json").delete();
		shadowOf((ConnectivityManager) appli().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final ListView horsLigne = chercher("budget");
		assertTrue(attendreQue(() -> titres(horsLigne.getAdapter()).size() == 1));
		assertEquals("Budget adopté", titres(horsLigne.getAdapter()).get(0));
	}

	private static ListView chercher(String requete) {
		// Starts the search screen as the system would, with an ACTION_SEARCH intent carrying the
		// query.
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, requete);
		RechercheActivity activite = Robolectric.buildActivity(RechercheActivity.class, intent).setup().get();
		return (ListView) activite.findViewById(R.id.search_view);
	}

	@Test
	public void retourDemandeAvantDeQuitter() throws Exception {
		ListArticleActivity liste = demarrer();

		// Back only asks: answering no leaves the screen running, answering yes finishes it.
		liste.onBackPressed();
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Voulez-vous vraiment quitter l'application ?", shadowOf(dialogue).getMessage().toString());
		repondre(dialogue, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(liste.isFinishing());
		liste.onBackPressed();
		repondre(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(liste.isFinishing());
	}

	@Test
	public void lesPublicitesEtLaMesureDAudienceLaissentLEcranFaireSonTravail() throws Exception {
		publier("news.json", flux(article("Budget adopté", "1", 5, "2026-12-18 09:00:00")));
		// The list must stay loaded and drawn across a pause and a resume, and the screen must
		// then go through stop and destroy.
		ActivityController<ListArticleActivity> controleur = Robolectric.buildActivity(ListArticleActivity.class).setup();
		Demarrage.attendre();
		assertEquals(Arrays.asList("Budget adopté"), titres(controleur.get()));

		controleur.pause().resume();
		assertEquals(Arrays.asList("Budget adopté"), titres(controleur.get()));
		assertTrue(textes(page(controleur.get()).getView()).contains("Budget adopté"));
		controleur.pause().stop().destroy();
	}

	@Test
	public void laPageDeChargementSOuvreEtAnimeSesFleches() throws Exception {
		// The loading page is shown in a bare FragmentActivity, in a ViewPager built by hand with
		// the id R.id.pager.
		FragmentActivity activite = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ViewPager pager = new ViewPager(activite);
		pager.setId(R.id.pager);
		activite.setContentView(pager);

		pager.setAdapter(new LoadFragmentAdapter(activite.getSupportFragmentManager()));
		Demarrage.attendre();

		final ImageView fleches = (ImageView) pager.findViewById(R.id.load_fragment_img);
		assertEquals(View.VISIBLE, fleches.getVisibility());
		// The arrows must be visible and their AnimationDrawable background running within five
		// seconds.
		assertTrue(attendreQue(() -> ((AnimationDrawable) fleches.getBackground()).isRunning()));
	}
}
