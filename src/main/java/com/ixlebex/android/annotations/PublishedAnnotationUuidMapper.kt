/*
 * Wraps an annotation's uid in the analytics UUID type; as a function object it can be passed
 * straight to map.
 */
package com.ixlebex.android.annotations

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object PublishedAnnotationUuidMapper : (PgbsAnnotation) -> V2AnnotationsAnalytics.PgbsAnnotationUUID {
    override fun invoke(annotation: PgbsAnnotation): V2AnnotationsAnalytics.PgbsAnnotationUUID {
        return V2AnnotationsAnalytics.PgbsAnnotationUUID(annotation.uid)
    }
}
