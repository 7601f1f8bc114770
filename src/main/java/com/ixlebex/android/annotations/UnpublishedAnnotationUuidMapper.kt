/*
 * Copies an annotation's uid into the analytics UUID type, the same way the published mapper does.
 */
package com.ixlebex.android.annotations

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object UnpublishedAnnotationUuidMapper : (PgbsAnnotation) -> V2AnnotationsAnalytics.PgbsAnnotationUUID {
    override fun invoke(it: PgbsAnnotation): V2AnnotationsAnalytics.PgbsAnnotationUUID {
        return  V2AnnotationsAnalytics.PgbsAnnotationUUID(it.uid)
    }
}
