/*
 * Holds one shared composable lambda that draws the filled search icon in gray through
 * AlloyIconView; it takes no parameters and handles no clicks.
 */
package com.ixlebex.android.components.issues.pickers.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint

object ComposableSingletonsIssuePickerScreenKt {
    /**
     * Draws the same icon and tint that SearchButton draws inside its IconButton.
     */
    internal val lambda1: @Composable () -> Unit = {
        AlloyImage.AlloyIconView(
            rememberVectorPainter(Icons.Filled.Search),
            tint = AlloyTint.gray,
        )
    }
}
