/*
 * Returns a copy of a markup with its border alpha set from an UpdateStrokeAlpha event; the meta
 * must be a Stroke and the event that subtype, or the casts throw.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Stroke
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateStrokeAlphaMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation =
        editableMarkup.copy(
            meta = (editableMarkup.meta as Stroke).updateBorderAlpha((event as MarkupsEvent.UpdateStrokeAlpha).alpha)
        )
}
