/*
 * Lists articles from the feed named by the url_conseil_ministres string resource. The parsed
 * Response arrives in populateView, which stores the whole article list for getArticles. It hands
 * up to ten non-null articles to an ArticleAdapter with getNumber 3. When the Response is null, it
 * shows the error view inside the layout kept from onCreateView.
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

public class ConseilFragment extends ListFragmentBase {

    public static final String TAG = "ConseilFragment";

    private View mLayout;
    private ArrayList<Article> mArticles = new ArrayList<Article>();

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
        return context.getResources().getString(R.string.url_conseil_ministres, "");
    }

    @Override
    protected void populateView(Response reponse) {
        if (reponse != null) {
            mArticles = reponse.getArticles();
            ArrayList<Article> newArticle = new ArrayList<Article>();
            // Ten is the ceiling: 30 articles yield 10, 7 yield 7, and an empty list yields an
            // empty adapter.
            int max = (mArticles.size() > 10 ) ? 10 : mArticles.size();
            for ( int i = 0; i< max; i++){
                // Null slots are skipped and not refilled from later items, so the list can hold
                // fewer than ten even when more exist.
                if (mArticles.get(i) !=null){
                    newArticle.add(mArticles.get(i));
                }
            }
            mAdapter = new ArticleAdapter(getActivity(), newArticle, getNumber());
            setListAdapter(mAdapter);
            mHasData=true;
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
