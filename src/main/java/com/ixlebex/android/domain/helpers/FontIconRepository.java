/*
 * Caches Typefaces loaded from asset files in a static table keyed by file path. The first request
 * for a path loads the font from the context's assets, and later requests for that path return the
 * stored instance.
 */
package com.ixlebex.android.domain.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontIconRepository {

    private static final Hashtable<String, Typeface> iconsHashtable = new Hashtable<>();

    public static Typeface getIcons(Context context, String file) {
        Typeface typeface = iconsHashtable.get(file);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), file);
            iconsHashtable.put(file, typeface);
        }
        return typeface;
    }
}
