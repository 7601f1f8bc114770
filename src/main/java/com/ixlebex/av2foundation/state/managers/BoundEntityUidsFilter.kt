/*
 * Keeps only markups whose bound entity type equals the selected one; with a null selection, only
 * markups with no bound entity type pass.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal class BoundEntityUidsFilter(
    private val selectedBoundEntityType: BoundEntityType?
) : (PgbsAnnotation) -> Boolean {
    override fun invoke(markup: PgbsAnnotation): Boolean =
        selectedBoundEntityType == markup.boundEntityType
}
