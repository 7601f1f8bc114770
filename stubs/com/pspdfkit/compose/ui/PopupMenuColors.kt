// Stand-in for the PSPDFKit PDF SDK's PopupMenuColors (not served by Maven Central): the popup menu's colors.
package com.pspdfkit.compose.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class PopupMenuColors(val backgroundColor: Color, val textColor: Color) {
    companion object {
        /** Colors of the current Material theme's surface. */
        @Composable
        fun defaultFromSurface(): PopupMenuColors =
            PopupMenuColors(MaterialTheme.colors.surface, MaterialTheme.colors.onSurface)
    }
}
