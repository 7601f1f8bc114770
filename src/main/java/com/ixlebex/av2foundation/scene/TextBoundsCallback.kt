package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea

/**
 * Measures a text element. The span of the returned bounds is the text's width and height.
 */
typealias TextBoundsCallback = (PgbsText) -> RectangularArea
