/*
 * Keeps the highlighter's stroke width and alpha as separate settings. By default they come from
 * the highlighter's initial stroke parameters, with the width produced by widthOptionFor. The
 * secondary constructor instead reads both from persisted palette state.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.StrokeParams

data class HighlighterOverride(
    val strokeWidth: SurfacePoints =
        StrokeParams.initialStrokeParamsFor(PgbsType.HIGHLIGHTER).widthOptionFor(
            PgbsType.HIGHLIGHTER
        ),
    val strokeAlpha: Float = StrokeParams.initialStrokeParamsFor(PgbsType.HIGHLIGHTER).stroke.a
) {
    constructor(persistedPaletteState: PersistedPaletteState) : this(
        strokeWidth = persistedPaletteState.highlighterWidth,
        strokeAlpha = persistedPaletteState.highlighterAlpha
    )
}
