/*
 * Holds the category name that marks the favorites category when categories are searched by name.
 */
package com.alrerel.base;

public class FinalNames {
    public static final String CATEGORY_FAVORITES_NAME = "Favorites";
}
