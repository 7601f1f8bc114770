/*
 * Holds every value ChildrenMemo needs to build one annotation's child nodes, bundled so they can
 * be passed to the inherited get as one input.
 */
package com.ixlebex.av2foundation.annotations.memo

import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.i18n.Translations
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

/**
 * Because this is a data class, two instances with equal fields compare equal and share a hash
 * code.
 */
data class ChildrenInputs(
    val screenContext: ScreenContext,
    val type: PgbsType,
    val meta: Meta,
    val surfaceContext: SurfaceContext,
    val calibrationContext: CalibrationContext,
    val translations: Translations,
    val selected: Boolean,
)
