/*
 * Recolors a markup's stroke from an UpdateStrokeColor event, returning null for markups whose
 * meta is not a Stroke. The event color is resolved for the markup's published state.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Stroke
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateStrokeColorMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation? {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation? =
        (editableMarkup.meta as? Stroke)?.let { stroke ->
            (event as MarkupsEvent.UpdateStrokeColor).let {
                editableMarkup.copy(
                    meta = stroke.updateBorderColor(
                        it.color.toColor(editableMarkup.isPublished).copy(
                            a = if (it.color.type != ColorType.TRANSPARENT) {
                                if (stroke.stroke.alpha == 0f)
                                    StrokeParams.initialStrokeParamsFor(editableMarkup.type).stroke.a
                                else stroke.stroke.alpha
                            } else 0f
                        )
                    )
                )
            }
        }
}
