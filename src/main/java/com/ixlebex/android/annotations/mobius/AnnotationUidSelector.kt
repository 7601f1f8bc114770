/*
 * Selects an annotation's uid, for use wherever a function from annotation to string is expected.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object AnnotationUidSelector : (PgbsAnnotation) -> String {
    override fun invoke(annotation: PgbsAnnotation): String = annotation.uid
}
