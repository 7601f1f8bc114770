/*
 * Lets a markup be copied only when it has no bound entity type or is bound to a photo; every
 * other type is rejected.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object CanCopyFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(markup: PgbsAnnotation): Boolean =
        markup.boundEntityType == null || markup.boundEntityType == BoundEntityType.PHOTO
}
