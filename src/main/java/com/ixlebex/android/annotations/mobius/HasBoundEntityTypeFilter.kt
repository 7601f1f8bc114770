/*
 * Keeps only annotations bound to an entity, meaning those whose bound entity type is non-null.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object HasBoundEntityTypeFilter : (PgbsAnnotation) -> Boolean {

    override fun invoke(annotation: PgbsAnnotation): Boolean = annotation.boundEntityType != null
}
