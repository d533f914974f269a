/*
 * Top-level Gson target for a feed: site fills mSite and items fills the article list the list
 * fragments read; both start empty, so a missing key leaves them non-null.
 */
package com.dallavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response {

    @SerializedName("site")
    private Site mSite = new Site();

    @SerializedName("items")
    private ArrayList<Article> mArticles = new ArrayList<Article>();

    public ArrayList<Article> getArticles() {
        return mArticles;
    }

    public void setArticles(ArrayList<Article> articles) {
        mArticles = articles;
    }

    public Site getSite() {
        return mSite;
    }

    public void setSite(Site site) {
        mSite = site;
    }
}
