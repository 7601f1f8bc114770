/*
 * Predicate for filtering that returns true only for annotations whose bound entity type is ASSET,
 * and false for every other type.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object AssetBoundEntityFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(it: PgbsAnnotation): Boolean {
        return BoundEntityType.ASSET == it.boundEntityType
    }
}
