/*
 * Holds a private composable lambda that draws a ColorDialogButton in the first annotation color,
 * with a click handler that does nothing.
 */
package com.ixlebex.android.annotations.fragments

import androidx.compose.runtime.Composable
import com.ixlebex.av2foundation.annotations.AnnotationColors

private val lambda1: @Composable () -> Unit = {
    ColorDialogButton(
        color = AnnotationColors.colorsInOrder().first(),
        onClick = {},
    )
}
