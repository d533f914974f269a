/*
 * Process-wide singleton holding one article list: a caller stores a list with setData, and
 * ArticleActivity pages through whichever list was set last.
 */
package com.dallavel.app;

import com.dallavel.app.model.Article;

import java.util.ArrayList;

public class GlobalsArticles {
    private static GlobalsArticles instance;
    ArrayList<Article> data;
    private GlobalsArticles() {}
 public void setData(ArrayList<Article> data) {
        this.data = data;
    }
    public ArrayList<Article> getData() {
        return this.data;
    }
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GlobalsArticles getInstance(){
        if(instance==null){
            instance=new GlobalsArticles();
        }
        return instance;
    }
}
