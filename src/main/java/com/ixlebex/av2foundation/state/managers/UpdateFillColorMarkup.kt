/*
 * Recolors a markup's fill from an UpdateFillColor event, returning null for markups whose meta is
 * not a Fill. The event color is resolved for the markup's published state.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.Fill
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class UpdateFillColorMarkup(private val event: MarkupsEvent) : (PgbsAnnotation) -> PgbsAnnotation? {
    override fun invoke(editableMarkup: PgbsAnnotation): PgbsAnnotation? =
        (editableMarkup.meta as? Fill)?.let { fill ->
            (event as MarkupsEvent.UpdateFillColor).let {
                editableMarkup.copy(
                    meta = fill.updateFillColor(
                        it.color.toColor(editableMarkup.isPublished).copy(
                            a = if (it.color.type != ColorType.TRANSPARENT) {
                                if (fill.fill.alpha == 0f)
                                    AnnotationColors.defaultFillAlpha
                                else fill.fill.alpha
                            } else 0f
                        )
                    )
                )
            }
        }
}
