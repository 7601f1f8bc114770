/*
 * Holds the styling values for a popup menu, with defaults for everything except colors.
 */
package com.pspdfkit.compose.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PopupMenuAppearance(
    val colors: PopupMenuColors,
    val elevation: Dp = 3.dp,
    val shape: Shape = RoundedCornerShape(size = 8.dp),
    val containerHorizontalPadding: Dp = 8.dp,
    val animationDuration: Int = 500,
) {
    companion object {
        /**
         * Composable so the default colors can be taken from the surface inside composition.
         */
        @Composable
        fun default(): PopupMenuAppearance = PopupMenuAppearance(
            colors = PopupMenuColors.defaultFromSurface(),
        )
    }
}
