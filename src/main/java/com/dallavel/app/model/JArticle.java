/*
 * Holds an article's title, description, date, author, link, content, category, image and intro as
 * plain strings. They are set either one by one through setters or together by the seven-argument
 * constructor. Unlike Article, it has no Gson keys and is not Parcelable.
 */
package com.dallavel.app.model;

/**
 * Model des Articles
 */
public class JArticle {

    private String mTitle;
    private String mDescription;
    private String mDate;
    private String mAuteur;
    private String mLink;
    private String mContent;
    private String mCategory;
    private String mImage;
    private String mIntro;

    /**
     * Leaves every field null until a setter fills it.
     */
    public JArticle() {
    }

    /**
     * Arguments come in a different order from the fields: the image is second, the link fifth and
     * the date last.
     */
    public JArticle(String title, String image, String description, String auteur,
                    String lien, String categorie, String date) {

        mAuteur = auteur;
        mCategory = categorie;

        mDescription = description;
        mDate = date;
        mLink = lien;
        mTitle = title;
        // Content starts as an empty string and is filled later only through setContent.
        mContent = "";
        mImage = image;
        // The intro starts equal to the description; a later setDescription does not change it.
        mIntro = description;
    }

    public void setTitle(String titre) {
        this.mTitle = titre;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDate(String datePublication) {
        this.mDate = datePublication;
    }

    public void setAuteur(String auteur) {
        this.mAuteur = auteur;
    }

    public void setLink(String lien) {
        this.mLink = lien;
    }

    public void setCategory(String categorie) {
        this.mCategory = categorie;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setIntro(String intro) {
        this.mIntro = intro;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getAuteur() {
        return mAuteur;
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getContent() {
        return mContent;
    }

    public String getImage() {
        return mImage;
    }

    public String getIntro() {
        return mIntro;
    }

}
