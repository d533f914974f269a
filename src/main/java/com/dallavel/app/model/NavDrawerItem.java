package com.dallavel.app.model;

/**
 * Model des items rangés dans le menu (drawer)
 */
public interface NavDrawerItem {

    /**
     * Donne le type de l'item
     * @return le type de l'item
     */
    int getType();

    /**
     * Donne le titre de l'item
     * @return le titre de l'item
     */
    String getTitle();

    /**
     * Indique si l'item est actif ou pas
     * @return si l'item est actif ou pas
     */
    boolean isEnabled();


}
