/*
 * Maps a palette StyleState onto AnnotationParentMobius.ColorState, renaming stroke fields to
 * border ones and converting text size and stroke width to Float.
 */
@file:JvmName("AnnotationMobiusKt")

package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.managers.palette.StyleState

internal fun StyleState.toColorState(): AnnotationParentMobius.ColorState {
    return AnnotationParentMobius.ColorState(
        borderColor = strokeColor,
        fillColor = fillColor,
        textColor = textColor,
        textSize = textSize.toFloat(),
        fillOpacity = fillAlpha,
        borderOpacity = strokeAlpha,
        borderWidth = strokeWidth.toFloat()
    )
}
