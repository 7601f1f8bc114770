/*
 * Gives a text default bounds: position zero and a span of the text's own size, so a 40 by 12 text
 * yields span (40, 12).
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

internal object DefaultTextBoundsCallback : (PgbsText) -> RectangularArea {
    override fun invoke(text: PgbsText): RectangularArea =
        RectangularArea(
            position = Vector.zero(),
            span = Vector(text.width, text.height)
        )
}
