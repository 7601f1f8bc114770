package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * Represents all the colors used by banners.
 *
 * See [AlloyBannerColorsDefault] for the default implementation.
 */
interface AlloyBannerColors {

    /**
     * Represents the background color for banner.
     */
    @Composable fun backgroundColor(): State<Color>

    /**
     * Represents the content color for banner's text.
     */
    @Composable fun contentColor(): State<AlloyStateColors>

    /**
     * Represents the content color for banner's icon.
     */
    @Composable
    fun iconColor(): State<AlloyStateColors>
}
