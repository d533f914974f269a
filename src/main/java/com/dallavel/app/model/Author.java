/*
 * Holds an author's name, read by Gson from the name key and empty by default.
 */
package com.dallavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Author {
    @SerializedName("name")
    private String mName="";

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
