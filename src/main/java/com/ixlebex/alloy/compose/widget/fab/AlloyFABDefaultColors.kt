package com.ixlebex.alloy.compose.widget.fab

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Contains the default values used for [AlloyFABColors]
 */
object AlloyFABDefaultColors {
    /**
     * Creates [AlloyFABColors] with the given colors. The default parameters for [colors] use
     * [AlloyTheme]. However, the default color for [pressedContentColor] is [contentColor].
     *
     * @param backgroundColor The background color used when in the enabled state
     *
     * @param pressedBackgroundColor The background color used when in the pressed state
     *
     * @param disabledBackgroundColor The background color used when in the disabled state
     *
     * @param contentColor The content color used when in the enabled state
     *
     * @param pressedContentColor The content color used when in the pressed state
     *
     * @param disabledContentColor The content color used when in the disabled state
     */
    @Composable
    fun colors(
        backgroundColor: Color = AlloyTheme.colors.primary,
        pressedBackgroundColor: Color = AlloyTheme.colors.primaryVariant,
        disabledBackgroundColor: Color = AlloyTheme.colors.tertiary_07_100,
        contentColor: Color = AlloyTheme.colors.onPrimary,
        pressedContentColor: Color = contentColor,
        disabledContentColor: Color = AlloyTheme.colors.tertiary_07_900,
    ): AlloyFABColors = AlloyDefaultFABColors(
        backgroundColor,
        pressedBackgroundColor,
        disabledBackgroundColor,
        contentColor,
        pressedContentColor,
        disabledContentColor
    )

    /**
     * Contains the [colors] implementation for [AlloyFab.AlloyFloatActionButton]
     */
    val fab: AlloyFABColors @Composable get() = colors()

    /**
     * Contains the alternate/alert [colors] implementation for
     * [AlloyFab.AlloyFloatActionButton]
     */
    val fabAlert: AlloyFABColors
        @Composable get() = colors(
            backgroundColor = AlloyTheme.colors.tertiary_08_700,
            pressedBackgroundColor = AlloyTheme.colors.error,
        )
}
