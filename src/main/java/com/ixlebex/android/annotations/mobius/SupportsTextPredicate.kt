/*
 * Tests whether an annotation supports text, returning its supportsText flag unchanged.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object SupportsTextPredicate : (PgbsAnnotation) -> Boolean {
    override fun invoke(annotation: PgbsAnnotation): Boolean = annotation.supportsText
}
