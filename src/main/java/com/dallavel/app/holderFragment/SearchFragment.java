/*
 * Filters the news feed by an ACTION_SEARCH query and lists the articles whose titles contain it.
 * onCreateView builds the result list and passes the activity's intent to handleIntent, which
 * starts SearchTask. In the background the task downloads the feed when online and saves a copy on
 * a separate thread, or reads that copy when offline, then parses the JSON with Gson.
 * onPostExecute filters on the main thread. mQuery, mJson and mUrlKey are shared by these steps.
 */
package com.dallavel.app.holderFragment;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallavel.app.Adapter.ArticleAdapter;
import com.dallavel.app.R;
import com.dallavel.app.model.Article;
import com.dallavel.app.model.Response;
import com.dallavel.app.xml.Utils;
import com.dallavel.app.xml.XMLParser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class SearchFragment extends Fragment {

	private String mQuery = "";
	private ArticleAdapter mAdapter;
	private XMLParser mParser;
	private String mJson = "";
	private String mUrl, mUrlKey;
	private SearchTask mTask;
	/**
	 * Created in onCreateView before the search starts; matches are appended to it, and it is
	 * recreated only there.
	 */
	private ArrayList<Article> mMyArticles = null;
	TextView vue;
	private ListView mListView;

	public SearchFragment() {
		setRetainInstance(true);
	}

	/**
	 * Any other intent action is ignored; the SearchManager.QUERY extra must be present, since the
	 * task lowercases it.
	 */
	public void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			mTask = new SearchFragment.SearchTask();
			mTask.execute(query);
		}
	}


	class SearchTask extends AsyncTask<String, Void, Response> {
		@Override
		protected Response doInBackground(String... queries) {
			mParser = new XMLParser();
			Response reponse = null;
			// The same French locale lowercases the titles in onPostExecute, so the comparison
			// ignores case on both sides.
			mQuery = queries[0].toLowerCase(Locale.FRENCH);
			mJson = "";
			Gson gson = new Gson();
			mUrl = getString(R.string.url_news);
			// Encoding turns the URL into a single path segment, with slashes and colons becoming
			// percent escapes, so it can name the cache file.
			mUrlKey = Uri.encode(mUrl);
			if (Utils.isNetworkAvailable(getActivity())) {
				mJson = mParser.getXmlFromUrl(mUrl);
				if(mJson != null && mJson != "") {
					// Cache the downloaded feed for offline use
					Thread saveThread = new Thread(new Runnable() {
						public void run() {
							File file = Utils.getDiskCacheDir(getActivity(),
									mUrlKey);

							try {
								FileWriter fw = new FileWriter(file);
								BufferedWriter bw = new BufferedWriter(fw);
								bw.write(mJson); 
								bw.close();
								fw.close();

							} catch (IOException e) {
								e.printStackTrace();
							}
						}});
					saveThread.start();
				}
			} else {
				// When offline and no cached file exists, mJson stays empty and the task returns
				// null.
				File file = Utils.getDiskCacheDir(getActivity(),
						mUrlKey);
				if(file.exists()) {
					try { 
						InputStream in = new FileInputStream(file);
						InputStreamReader inputStreamReader = new InputStreamReader(in);
						BufferedReader br = new BufferedReader(inputStreamReader);
						String line;

						// Lines are joined without their breaks, which leaves the JSON meaning
						// unchanged since breaks there are only whitespace.
						while((line = br.readLine()) != null){
							mJson += line;
						}                
						in.close();
						inputStreamReader.close();
						br.close(); 

					} catch (FileNotFoundException e) { 
						e.printStackTrace();      
						return reponse;
					} catch (IOException e) {        
						e.printStackTrace();
						return reponse;
					}
				}
			}
			if(mJson != "") {
				reponse = gson.fromJson(mJson, Response.class);
			}
			return reponse;
		}

		@Override
		public void onPostExecute(Response response) {
			if (response != null) {
				ArrayList<Article> res = response.getArticles();
				if (res != null) {
					int n = res.size();

					for (int i = 0; i < n; i++) { 
						// Matching is by substring, e.g. query "Dakar" becomes "dakar" and matches
						// the title "Sommet à Dakar".
						String a = res.get(i).getTitle().toLowerCase(Locale.FRENCH);
						if (a.contains(mQuery)) {
							mMyArticles.add(res.get(i));
						}
					}

					mAdapter = new ArticleAdapter(getActivity(), mMyArticles,-1);
					mListView.setAdapter(mAdapter);

				}
			}


		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setRetainInstance(true);
		mMyArticles = new ArrayList<Article>();


		View mLayout = inflater.inflate(R.layout.search_layout, container, false);

		mListView = (ListView) mLayout.findViewById(R.id.search_view);

		handleIntent(getActivity().getIntent());




		return mLayout;
	}



}
