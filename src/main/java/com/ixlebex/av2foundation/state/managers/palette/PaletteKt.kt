@file:JvmName("PaletteKt")

package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.AnnotationColors

// -2 is used as a placeholder for values that don't apply
fun irrelevantStroke() =
    Stroke(AnnotationColors.irrelevantcolor, (-2.0F).sfpt, -2.0F)

/**
 * Fill and text reuse the stroke's placeholder: irrelevantcolor with -2 for every numeric field.
 */
fun irrelevantFill() = Fill(AnnotationColors.irrelevantcolor, -2.0F)
fun irrelevantText() = Text(AnnotationColors.irrelevantcolor, (-2.0F).sfpt)
