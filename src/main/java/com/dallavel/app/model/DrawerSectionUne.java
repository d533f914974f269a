/*
 * Describes a drawer section header of type MENU_UNE, 1; unlike DrawerSectionDossier, its
 * isEnabled returns true.
 */
package com.dallavel.app.model;

/**
 * Model des entêtes de section dans le menu (drawer)
 */
public class DrawerSectionUne implements NavDrawerItem{

    private String mTitle;
    public static final int MENU_UNE=1;

    public DrawerSectionUne(String title){
        mTitle=title;

    }
    @Override
    public int getType() {
        return MENU_UNE;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
