/*
 * Holds the same five values that ChildrenMemo passes to elementsMemo.get, without the screen
 * context or translations. As a data class, it compares by field values.
 */
package com.ixlebex.av2foundation.annotations.memo

import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

data class ElementsInputs(
    val type: PgbsType,
    val meta: Meta,
    val surfaceContext: SurfaceContext,
    val calibrationContext: CalibrationContext,
    val selected: Boolean
)
