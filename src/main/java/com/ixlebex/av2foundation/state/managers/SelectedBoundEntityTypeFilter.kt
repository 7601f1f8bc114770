/*
 * Passes a markup only when both its bound entity type and its bound entity id are non-null.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object SelectedBoundEntityTypeFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(markup: PgbsAnnotation): Boolean =
        markup.boundEntityType != null && markup.boundEntityId != null
}
