/*
 * Sets a markup's text color from an UpdateTextColor event, resolving the event color for the
 * markup's published state; the meta must be a Font and the event that subtype, or the casts
 * throw.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.Font
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateTextColorMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation =
        editableMarkup.copy(
            meta = (editableMarkup.meta as Font).updateTextColor(
                (event as MarkupsEvent.UpdateTextColor).color.toColor(editableMarkup.isPublished)
            )
        )
}
