/*
 * Pairs a text element with a rectangular area given as its size.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea

data class TextBlock(
    val element: PgbsText,
    val size: RectangularArea,
)
