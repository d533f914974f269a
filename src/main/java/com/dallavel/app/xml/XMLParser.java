/*
 * Downloads a feed: the body of an HTTP GET read as UTF-8 text. The connection follows the JVM's
 * proxy settings (http.proxyHost, http.proxyPort).
 */
package com.dallavel.app.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class XMLParser {

	public XMLParser() {
	}

	/**
	 * The body of the answer to a GET on url, or null when the request fails or the status is not
	 * 200 (callers then get no data: Gson gives null for null).
	 */
	public String getXmlFromUrl(String url) {
		HttpURLConnection connexion = null;
		try {
			connexion = (HttpURLConnection) new URL(url).openConnection();
			connexion.setRequestMethod("GET");
			if (connexion.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;

			InputStream is = connexion.getInputStream();
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			StringBuilder contenu = new StringBuilder();
			char[] tampon = new char[4096];
			int n;
			while ((n = reader.read(tampon)) != -1) {
				contenu.append(tampon, 0, n);
			}
			reader.close();
			return contenu.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connexion != null)
				connexion.disconnect();
		}
	}
}
