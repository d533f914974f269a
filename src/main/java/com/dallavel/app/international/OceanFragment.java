/*
 * Lists articles from the feed named by the url_ocean_indien string resource. populateView takes
 * the parsed Response and keeps the full article list for getArticles. It shows up to ten non-null
 * articles through an ArticleAdapter built with getNumber 6. A null Response instead shows the
 * error view in the layout saved by onCreateView.
 */
package com.dallavel.app.international;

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

public class OceanFragment extends ListFragmentBase {

    public static final String TAG = "OceanFragment";
    private ArrayList<Article> mArticles = new ArrayList<Article>();

    private View mLayout;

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
        return context.getResources().getString(R.string.url_ocean_indien, "");
    }

    @Override
    protected void populateView(Response reponse) {
        if (reponse != null){
            mArticles= reponse.getArticles();
            ArrayList<Article> newArticle = new ArrayList<Article>();
            // Caps the rows at ten: 25 articles give 10, 4 give 4, and an empty list gives an
            // empty adapter.
            int max = (mArticles.size() > 10 ) ? 10 : mArticles.size();
            for ( int i = 0; i< max; ++i){
                // Nulls are skipped and not replaced by later items, so ten items with two nulls
                // show eight rows.
                if (mArticles.get(i) !=null){
                    newArticle.add(mArticles.get(i));
                }
            }
            mAdapter = new ArticleAdapter(getActivity(), newArticle, getNumber()) ;
            setListAdapter(mAdapter);
            // setRetainInstance keeps this instance across activity re-creation, so the filled
            // adapter survives a rotation.
            mHasData=true;
            setRetainInstance(true);
        }else {
            getErrorView(mLayout);
        }
    }

    @Override
    protected int getNumber() {
        return 6;
    }

    @Override
    public ArrayList<Article> getArticles() {
        return mArticles;
    }
}
