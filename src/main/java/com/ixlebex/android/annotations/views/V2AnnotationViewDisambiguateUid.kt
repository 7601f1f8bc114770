/*
 * Stateless function that maps a PgbsAnnotation to its uid string.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

private object V2AnnotationViewDisambiguateUid : (PgbsAnnotation) -> String {
    override fun invoke(annotation: PgbsAnnotation): String {
        return annotation.uid
    }
}
