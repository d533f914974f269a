/*
 * Stand-in for the news site that serves the JSON feeds: a small HTTP server on this machine that
 * answers GET with the file of its folder that the request's path names (404 when there is none).
 * It takes proxy-form requests ("GET http://news.example/news.json HTTP/1.1"), so that once
 * utiliserCommeProxy has pointed the JVM's http.proxyHost/http.proxyPort at it, the app's feed
 * URLs reach it unchanged.
 */
package com.dallavel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ServeurFlux {

	private final File mDossier;
	private HttpServer mServeur;

	public ServeurFlux(File dossier) {
		mDossier = dossier;
	}

	public ServeurFlux demarrer() throws IOException {
		mServeur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServeur.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange echange) throws IOException {
				File fichier = new File(mDossier, echange.getRequestURI().getPath());
				if (fichier.isFile()) {
					byte[] corps = Files.readAllBytes(fichier.toPath());
					echange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
					echange.sendResponseHeaders(200, corps.length);
					OutputStream os = echange.getResponseBody();
					os.write(corps);
					os.close();
				} else {
					echange.sendResponseHeaders(404, -1);
				}
				echange.close();
			}
		});
		mServeur.start();
		return this;
	}

	public void utiliserCommeProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServeur.getAddress().getPort()));
	}

	public void arreter() {
		mServeur.stop(0);
	}
}
