package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * Default values and properties for [AlloyBannerColors].
 */
object AlloyBannerColorsDefault {

    /**
     * Creates [AlloyBannerColors] from the given colors, remembered until one of them changes.
     */
    @Composable
    fun colors(
        containerColor: Color,
        contentColor: AlloyStateColors,
        iconColor: AlloyStateColors
    ): AlloyBannerColors {
        // Keys are compared by equality, so equal inputs return the same instance across
        // recompositions, and a change to any of the three rebuilds it.
        return remember(
            containerColor,
            contentColor,
            iconColor
        ) {
            AlloyDefaultStateColors(
                containerColor,
                contentColor,
                iconColor
            )
        }
    }
}
