/*
 * Describes a selectable navigation drawer entry with a bar color, an icon, a title, and an
 * optional counter text plus its visibility flag; getType always gives MENU_ITEM and isEnabled
 * always gives true.
 */
package com.dallavel.app.model;

/**
 * Model des items rangés dans le menu (drawer)
 */
public class DrawerItem implements NavDrawerItem {
    /**
     * Type 0 keeps these entries apart from DrawerSectionUne (1) and DrawerSectionDossier (2).
     */
    public static final int MENU_ITEM = 0;
    private int mBarColor;
    private int mIcon;
    private String mTitle;
    private String mCounter;
    private boolean mCounterVisible;

    /**
     * This constructor leaves the counter null and its visibility false.
     */
    public  DrawerItem(int color, int icon, String title){
        mBarColor=color;
        mIcon=icon;
        mTitle=title;
    }

    /**
     * The counter text and its visibility are set independently of each other.
     */
    public DrawerItem(int color, int icon, String title, boolean isCounterVisible, String counter) {
        mBarColor = color;
        mIcon=icon;
        mTitle=title;
        mCounterVisible=isCounterVisible;
        mCounter=counter;
    }


    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setCounter(String mCounter) {
        this.mCounter = mCounter;
    }

    public void setCounterVisible(boolean counterVisible) {
        this.mCounterVisible = counterVisible;
    }

    public int getBarColor(){
        return mBarColor;
    }

    public int getIcon() {
        return mIcon;
    }


    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getCounter() {
        return mCounter;
    }

    public boolean getCounterVisible() {
        return mCounterVisible;
    }


    @Override
    public int getType() {
        return MENU_ITEM;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
