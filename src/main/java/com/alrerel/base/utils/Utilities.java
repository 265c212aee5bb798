package com.alrerel.base.utils;

import android.content.Context;

public class Utilities {

    private static final String DRAWABLE = "drawable";

    /**
     * Upper-cases the first letter, e.g. "apple" gives "Apple".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first char is changed and the rest is kept, so "iPHONE" gives "IPHONE".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Returns 0 when no drawable has this name.
     */
    public static int getImageIdByName(String imageName, Context context) {
        // Looked up by name at run time in this app's own package.
        return context.getResources().getIdentifier(imageName, DRAWABLE, context.getPackageName());
    }
}
