/*
 * Holds one article as Gson reads it from a feed, each SerializedName giving the JSON key for a
 * field, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same eleven strings in the same order, with the author reduced to
 * its name. Changing one side alone shifts every later field. Text fields default to empty
 * strings, which stay in place when a key is absent from the JSON.
 */
package com.dallavel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Article implements Parcelable{
    @SerializedName("title")
    private String  mTitle="";

    @SerializedName("link")
    private String mLink = "";

    @SerializedName("introtext")
    private String  mIntroText = "";

    @SerializedName("fulltext")
    private String  mFullText = "";

    @SerializedName("created")
    private String  mCreated = "";

    @SerializedName("featured")
    private String  mFeatured = "";

    @SerializedName("imageXLarge")
    private String  mImage = "";

    @SerializedName("image_caption")
    private String  mCaption = "";

    @SerializedName("image_credits")
    private String  mCredits = "";

    /**
     * Hits stay text; nothing here parses them as a number.
     */
    @SerializedName("hits")
    private String  mHits = "";

    @SerializedName("author")
    private Author mAuthor;

    /**
     * Gson uses a no-argument constructor when one exists, so an article without an author key
     * still has an Author with an empty name for writeToParcel to read.
     */
    public Article(){
        mAuthor = new Author();
    }

    /**
     * The read order is not the declaration order: mLink comes ninth here although it is declared
     * second.
     */
    public Article(Parcel in){
        mTitle = in.readString();
        mIntroText = in.readString();
        mFullText = in.readString();
        mCreated = in.readString();
        mImage = in.readString();
        mCaption = in.readString();
        mCredits = in.readString();
        mFeatured = in.readString();
        mLink = in.readString();
        mHits = in.readString();
        // Only the author's name is in the parcel, so a new Author is built around it.
        mAuthor = new Author();
        mAuthor.setName(in.readString());
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String titre) {
        mTitle = titre;
    }

    public String getIntroText() {
        return mIntroText;
    }

    public void setIntroText(String extrait) {
        mIntroText = extrait;
    }

    public String getFullText() {
        return mFullText;
    }

    public void setFullText(String messageText) {
        mFullText = messageText;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String date) {
        mCreated = date;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public String getCredits() {
        return mCredits;
    }

    public void setCredits(String credits) {
        mCredits = credits;
    }

    public String getFeatured() {
        return mFeatured;
    }

    public void setFeatured(String featured) {
        mFeatured = featured;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getHits() {
        return mHits;
    }

    public void setHits(String hits) {
        mHits = hits;
    }

    public Author getAuthor() {
        return mAuthor;
    }

    public void setAuthor(Author author) {
        mAuthor = author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mIntroText);
        dest.writeString(mFullText);
        dest.writeString(mCreated);
        dest.writeString(mImage);
        dest.writeString(mCaption);
        dest.writeString(mCredits);
        dest.writeString(mFeatured);
        dest.writeString(mLink);
        dest.writeString(mHits);
        // Both constructors set mAuthor, which this call dereferences.
        dest.writeString(mAuthor.getName());
    }

    /**
     * Android looks up this static CREATOR to rebuild articles from a parcel, for example an
     * ArrayList<Article> put in a Bundle.
     */
    public static final Parcelable.Creator<Article> CREATOR =new Parcelable.Creator<Article>()   {
        @Override
        public Article createFromParcel(Parcel parcel) {
            return new Article(parcel);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

}
