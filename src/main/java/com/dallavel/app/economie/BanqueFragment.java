/*
 * Loads the banque-assurance feed and shows up to ten non-null articles in the inherited list.
 * getUrl reads the address from a string resource, populateView stores the whole Response list and
 * builds an ArticleAdapter from a capped copy, and onCreateView keeps the root view for the error
 * branch.
 */
package com.dallavel.app.economie;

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

public class BanqueFragment extends ListFragmentBase {
    public static final String TAG = "BanqueFragment";
    private ArrayList<Article> mArticles = new ArrayList<>();
    /**
     * Null until onCreateView stores the base class's root view.
     */
    private View mLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = super.onCreateView(inflater, container, savedInstanceState);
        return mLayout;
    }

    @Override
    public String getMyTag(){
        return TAG;
    }

    @Override
    protected String getUrl(Context pContext){
        return pContext.getResources().getString(R.string.url_banque_assurance, "");
    }

    @Override
    protected void populateView(Response pResponse){
        if(pResponse != null) {
            mArticles = pResponse.getArticles();

            int size = mArticles.size();
            ArrayList<Article> articlesAffiches = new ArrayList<>();
            // With 7 articles all are scanned. With 18 only indices 0 to 9 are, so at most 10 rows
            // appear.
            if(size > 10){
                size = 10;
            }

            for(int i = 0; i < size; i++){
                if(mArticles.get(i) != null){
                    articlesAffiches.add(mArticles.get(i));
                }
            }

            // The adapter gets 5, the value getNumber returns.
            mAdapter = new ArticleAdapter(getActivity(), articlesAffiches, 5);
            setListAdapter(mAdapter);
            mHasData = true;
            // Retains the instance across activity recreation, keeping mArticles and mAdapter.
            this.setRetainInstance(true);
        } else{
            getErrorView(mLayout);
        }
    }

    @Override
    protected int getNumber(){
        return 5;
    }

    @Override
    public ArrayList<Article> getArticles(){
        return mArticles;
    }
}
