/*
 * Loads a Response in the background. The JSON is read from a disk-cache file named after the URL,
 * unless a network refresh was asked for or no file exists; in those cases it is fetched with
 * XMLParser.getXmlFromUrl. The text is then parsed with Gson. On the UI thread the result goes to
 * TaskExecute, and after a network success a last-update timestamp file is written and the cache
 * file is rewritten on a new thread. setTaskExec and setPullLabelFinishListener must both be
 * called before execute, because both callbacks are used without null checks.
 */
package com.dallavel.app;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.dallavel.app.model.Response;
import com.dallavel.app.xml.Utils;
import com.dallavel.app.xml.XMLParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetArticleTask extends AsyncTask<String, Void, Response> {

	public static final String LAST_UPDATE = "_last_update";

	private String mUrl;

	private String mJson = null;

	private Context mContext;

	private TaskExecute mTaskExec;

	private PullLabelFinishListener mPullFinish;

	private XMLParser mParser;

	/**
	 * Starts as the caller's choice and is forced to true when no cache file exists, so later
	 * steps treat that load as a network one.
	 */
	private boolean mFromNet;

	private String mTag;

	public GetArticleTask(Context context, boolean fromNet, String tag) {
		this.mContext = context;
		this.mFromNet = fromNet;
		this.mParser = new XMLParser();
		this.mTag = tag;
		
		// PlusLuFragment shares the LaUneFragment tag, so both write the same last-update file.
		if(mTag.equals(PlusLuFragment.TAG)){
			mTag = LaUneFragment.TAG;
		}
		
	}

	@Override
	protected void onPreExecute() {
		if (mFromNet) {
			mPullFinish.begin();
		}
	}

	@Override
	protected Response doInBackground(String... flux) {
		mUrl = flux[0];

		Response reponse = null;
		Gson gson = new Gson();
		// Encoding turns the whole URL, slashes and colons included, into one file name. The
		// writer thread recomputes the same key, so later reads find what it wrote.
		String urlKey = Uri.encode(mUrl);

		mJson = "";

		// use the cached copy unless a refresh from the network was asked for
		File file = Utils.getDiskCacheDir(mContext, urlKey);

		if (file.exists() && !mFromNet) {
			try {
				InputStream is = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);
				String line;

				// Lines are joined without separators. Cancelling stops the reading, and the
				// isCancelled check before parsing then skips the partial text.
				try {
					while ((line = br.readLine()) != null) {
						if (!isCancelled()) {
							mJson += line;
						} else {
							break;
						}
					}
				} finally {
					is.close();
					isr.close();
					br.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			mFromNet = true;
			mJson = mParser.getXmlFromUrl(mUrl);
		}

		if (mJson != "" && !isCancelled()) {
			try {
				reponse = gson.fromJson(mJson, Response.class);
			} catch (JsonSyntaxException e) {
				// Malformed JSON yields a null result, the same as no data.
				return reponse;
			}

		}
		return reponse;
	}

	@Override
	protected void onPostExecute(Response result) {
		// Called even with a null result, so TaskExecute must handle failure.
		mTaskExec.execute(result);
		if (result != null && mFromNet) {
			File fileTime = Utils.getDiskFilesDir(
					mContext, mTag + LAST_UPDATE);

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.ENGLISH);
			FileWriter fw;
			try {
				fw = new FileWriter(fileTime);
				try {
					Date date = new Date();
					fw.write(df.format(date));
				} finally {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// write the fresh response to the disk cache
			new Thread(new Runnable() {
				
				String urlKey = Uri.encode(mUrl);

				@Override
				public void run() {
					File file = Utils.getDiskCacheDir(mContext,
							urlKey);
					try {
						FileWriter fw = new FileWriter(file);
						BufferedWriter bw = new BufferedWriter(fw);
						bw.write(mJson);
						bw.close();
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();

		}
		// finishDisplay always runs. finish runs only when mFromNet is set, which includes loads
		// that fell back to the network because no cache file existed.
		mPullFinish.finishDisplay();
		if (mFromNet) {
			mPullFinish.finish();
		}
	}

	@Override
	public void onCancelled() {
	}

	public void setTaskExec(TaskExecute exec) {
		mTaskExec = exec;
	}

	public void setPullLabelFinishListener(PullLabelFinishListener exec) {
		mPullFinish = exec;
	}

	public boolean isFromNet() {
		return mFromNet;
	}

}
