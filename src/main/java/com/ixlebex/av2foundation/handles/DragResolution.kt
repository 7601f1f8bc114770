/*
 * Sealed base for drag outcomes, which DragHandleState matches exhaustively to recompute the
 * dragged handle's index.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext
import kotlinx.serialization.Serializable

@Serializable
sealed class DragResolution {
  abstract fun children(screenContext: ScreenContext): List<PgbsElement>

  abstract val elements: List<PgbsElement>
}
