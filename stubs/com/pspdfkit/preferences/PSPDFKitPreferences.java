// Stand-in for the PSPDFKit PDF SDK's PSPDFKitPreferences (not served by Maven Central): the SDK's settings, kept
// in the app's shared preferences. The app sets the author name that new annotations are created under.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PSPDFKitPreferences {

    private static final String PREFERENCES_NAME = "PSPDFKit";
    private static final String KEY_ANNOTATION_CREATOR = "annotation_creator";

    @NonNull
    private final SharedPreferences preferences;

    private PSPDFKitPreferences(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @NonNull
    public static PSPDFKitPreferences get(@NonNull Context context) {
        return new PSPDFKitPreferences(
                context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /** The author name of annotations created from now on; null removes it. */
    public void setAnnotationCreator(@Nullable String annotationCreator) {
        preferences.edit().putString(KEY_ANNOTATION_CREATOR, annotationCreator).apply();
    }
}
