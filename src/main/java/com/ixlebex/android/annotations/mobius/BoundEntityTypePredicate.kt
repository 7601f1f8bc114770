/*
 * Tests whether an annotation is bound to an entity, meaning its bound entity type is non-null.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object BoundEntityTypePredicate : (PgbsAnnotation) -> Boolean {
    override fun invoke(annotation: PgbsAnnotation): Boolean = annotation.boundEntityType != null
}
