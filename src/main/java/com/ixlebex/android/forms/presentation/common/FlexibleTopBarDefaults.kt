/*
 * Builds default FlexibleTopBarColors with the Alloy theme background as the resting container
 * color.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

object FlexibleTopBarDefaults {
    @Composable
    fun topAppBarColors(
        containerColor: Color = AlloyTheme.colors.background,
        scrolledContainerColor: Color = if (containerColor == MaterialTheme.colorScheme.surface) {
            // Only a Material surface container gets a tinted scrolled color, elevated by
            // Dimens.spacingXXS.
            MaterialTheme.colorScheme.surfaceColorAtElevation(Dimens.spacingXXS)
        } else {
            // Other containers keep one color, so scrolling leaves the bar unchanged.
            containerColor
        },
    ) = FlexibleTopBarColors(containerColor, scrolledContainerColor)
}
