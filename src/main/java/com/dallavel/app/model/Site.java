/*
 * Gson target for the feed's site object; only its url key is mapped.
 */
package com.dallavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Site {
    @SerializedName("url")
    private String mUrl;
}
