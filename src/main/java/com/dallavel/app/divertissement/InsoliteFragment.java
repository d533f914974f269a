/*
 * Loads the insolite feed and lists up to ten of its non-null articles through an ArticleAdapter.
 * The Response given to populateView replaces the stored list, and a null response puts the error
 * view on the layout saved by onCreateView.
 */
package com.dallavel.app.divertissement;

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

public class InsoliteFragment extends ListFragmentBase {
    public static final String TAG = "InsoliteFragment";

    private ArrayList<Article> mArticles = new ArrayList<>();
    /**
     * Root view from the base class. It is null until onCreateView runs, and populateView's error
     * branch passes it on.
     */
    private View mLayout;

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        mLayout = super.onCreateView(pInflater, pContainer, pSavedInstanceState);
        return mLayout;
    }

    @Override
    public String getMyTag(){
        return TAG;
    }

    @Override
    protected String getUrl(Context pContext){
        return pContext.getResources().getString(R.string.url_insolite_divert, "");
    }

    @Override
    protected void populateView(Response pResponse){
        if(pResponse != null) {
            mArticles = pResponse.getArticles();

            int size = mArticles.size();
            ArrayList<Article> articlesAffiches = new ArrayList<>();

            if(size > 10){
                size = 10;
            }

            // Only the first size positions are scanned, so a null among them leaves a gap. For
            // example, 12 articles with a null at index 2 show 9 rows, and indices 10 and 11 are
            // never read.
            for(int i = 0; i < size; i++){
                if(mArticles.get(i) != null){
                    articlesAffiches.add(mArticles.get(i));
                }
            }


            mAdapter = new ArticleAdapter(getActivity(), articlesAffiches, 12);
            setListAdapter(mAdapter);
            mHasData = true;
            // Retains this instance across activity recreation, keeping mArticles and the adapter.
            this.setRetainInstance(true);
        } else{
            getErrorView(mLayout);
        }
    }

    @Override
    protected int getNumber(){
        return 12;
    }

    @Override
    public ArrayList<Article> getArticles(){
        return mArticles;
    }
}
