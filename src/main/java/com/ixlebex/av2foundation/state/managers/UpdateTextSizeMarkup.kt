/*
 * Returns a copy of a markup with its text size set from an UpdateTextSize event; the meta must be
 * a Font and the event that subtype, or the casts throw.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.Font
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateTextSizeMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation =
        editableMarkup.copy(
            meta = (editableMarkup.meta as Font).updateTextSize((event as MarkupsEvent.UpdateTextSize).size)
        )
}
