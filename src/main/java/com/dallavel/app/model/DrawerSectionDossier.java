/*
 * Describes a drawer section header of type MENU_DOSSIER, 2, whose isEnabled returns false, unlike
 * DrawerSectionUne, which returns true.
 */
package com.dallavel.app.model;

/**
 * Model des entêtes de section dans le menu (drawer)
 */
public class DrawerSectionDossier implements NavDrawerItem{

    private String mTitle;
    public static final int MENU_DOSSIER =2;


    public DrawerSectionDossier(String title){
        mTitle=title;

    }
    @Override
    public int getType() {
        return MENU_DOSSIER;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
