/*
 * Keeps markups bound to an entity selected in the URL state: the markup's type must equal the
 * selection's type and its id must appear in the selection's uids.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.UrlState

internal class UrlStateBoundEntityAnnotationFilter(
    private val urlState: UrlState
) : (PgbsAnnotation) -> Boolean {
    override fun invoke(markup: PgbsAnnotation): Boolean {
        // Held in a local so the null check allows contains; a null uid collection rejects every
        // markup.
        val selectedBoundEntityId = urlState.selection.boundEntityUids

        return urlState.selection.boundEntityType == markup.boundEntityType &&
                selectedBoundEntityId != null &&
                selectedBoundEntityId.contains(markup.boundEntityId)
    }
}
