/*
 * Predicate that rejects annotations whose bound entity type is LOCATION and accepts annotations
 * bound to any other entity type.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object NotLocationBoundEntityFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(it: PgbsAnnotation): Boolean {
        return it.boundEntityType != BoundEntityType.LOCATION
    }
}
