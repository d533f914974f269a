/*
 * Lists articles from the feed named by the url_kosyam string resource. populateView takes the
 * parsed Response and keeps the full article list for getArticles. It shows up to ten non-null
 * articles through an ArticleAdapter built with getNumber 3. A null Response shows the error view
 * in the layout saved by onCreateView. createKosyam records a context before returning a new
 * instance.
 */
package com.dallavel.app.politique;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallavel.app.Adapter.ArticleAdapter;
import com.dallavel.app.ListFragmentBase;
import com.dallavel.app.R;
import com.dallavel.app.model.Article;
import com.dallavel.app.model.Response;

import java.util.ArrayList;

/**
 * Lists up to ten Kosyam articles; its factory takes a context.
 */
public class KosyamFragment extends ListFragmentBase {

    public static final String TAG = "KosyamFragment";

    private ArrayList<Article> mArticles = new ArrayList<Article>();

    private View mLayout;


    /**
     * Static, so it is shared by every instance: each createKosyam call replaces the value for all
     * of them.
     */
    private static Context mContext;

    /**
     * Stores the context; the adapter below is built on the fragment's own activity, so an
     * instance that the system recreates without this factory works too.
     */
    static public KosyamFragment createKosyam(Context context) {
        mContext=context;
        return new KosyamFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only delegates to the base class; no extra setup happens here.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = super.onCreateView(inflater, container, savedInstanceState);
        return mLayout;
    }

    @Override
    public String getMyTag() {
        return TAG;
    }

    @Override
    protected String getUrl(Context context) {
        return context.getResources().getString(R.string.url_kosyam, "");
    }

    @Override
    protected void populateView(Response reponse) {
        if (reponse != null){
            mArticles=reponse.getArticles();
            ArrayList<Article> newArticle = new ArrayList<Article>();
            // At most ten rows: 12 articles give 10, 3 give 3, and none gives an empty list.
            int max = (mArticles.size() > 10 ) ? 10 : mArticles.size();
            for ( int i = 0; i< max; ++i){
                // A null in the first ten is dropped without pulling in the eleventh item.
                if (mArticles.get(i) !=null){
                    newArticle.add(mArticles.get(i));
                }
            }

            mAdapter = new ArticleAdapter(getActivity(), newArticle, getNumber());

            setListAdapter(mAdapter);
             mAdapter.notifyDataSetChanged();
            mHasData=true;
            // Retaining the instance keeps the loaded adapter across activity re-creation.
            setRetainInstance(true);
        }else {
            getErrorView(mLayout);
        }
    }


    @Override
    protected int getNumber() {
        return 3;
    }

    @Override
    public ArrayList<Article> getArticles() {
        return mArticles;
    }

}
