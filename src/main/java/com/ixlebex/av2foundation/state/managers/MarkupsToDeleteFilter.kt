/*
 * Excludes markups bound to an issue; markups with any other bound entity type, or with none,
 * pass.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object MarkupsToDeleteFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(markup: PgbsAnnotation): Boolean =
        markup.boundEntityType != BoundEntityType.ISSUE
}
