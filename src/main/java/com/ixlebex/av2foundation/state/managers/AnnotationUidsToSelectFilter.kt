/*
 * Keeps every markup when no bound entity type is selected; otherwise keeps only markups whose
 * bound entity type differs from the selection, including markups with none.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal class AnnotationUidsToSelectFilter(
    private val selectedBoundEntityType: BoundEntityType?
) : (PgbsAnnotation) -> Boolean {
    override fun invoke(markup: PgbsAnnotation): Boolean =
        selectedBoundEntityType == null || selectedBoundEntityType != markup.boundEntityType
}
