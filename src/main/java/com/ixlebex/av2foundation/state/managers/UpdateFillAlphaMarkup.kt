/*
 * Returns a copy of a markup with its fill alpha set from an UpdateFillAlpha event; the meta must
 * be a Fill and the event that subtype, or the casts throw.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.Fill
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateFillAlphaMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation =
        editableMarkup.copy(
            meta = (editableMarkup.meta as Fill).updateFillAlpha((event as MarkupsEvent.UpdateFillAlpha).alpha)
        )
}
