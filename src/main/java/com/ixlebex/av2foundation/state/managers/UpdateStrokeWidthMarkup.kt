/*
 * Sets a markup's border width from an UpdateStrokeWidth event. The event holds a width option,
 * which StrokeParams turns into an actual width for the markup's type; the meta must be a Stroke,
 * or the cast throws.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Stroke
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateStrokeWidthMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation =
        editableMarkup.copy(
            meta = (editableMarkup.meta as Stroke).updateBorderWidth(
                StrokeParams.widthOptionToActualWidthFor(
                    editableMarkup.type,
                    (event as MarkupsEvent.UpdateStrokeWidth).width
                )
            )
        )
}
