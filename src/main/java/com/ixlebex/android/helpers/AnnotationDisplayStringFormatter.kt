/*
 * Builds the user-facing label for an annotation from its tool type's description resource,
 * wrapping it in a published-format string when the annotation is published.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.enums.AnnotationToolType

class AnnotationDisplayStringFormatter {
    companion object {
        @JvmStatic
        fun getDisplayString(resources: Resources, annotation: Annotation): String {
            val annotationToolType = AnnotationToolType.getAnnotationToolType(annotation.specificType)
            var annotationDisplayString = resources.getString(annotationToolType.descriptionResource)
            if (annotation.isPublished) {
                // Passes the plain description as the format argument, so the published text
                // embeds it.
                annotationDisplayString = resources.getString(R.string.annotation_description_published, annotationDisplayString)
            }
            return annotationDisplayString
        }
    }
}
