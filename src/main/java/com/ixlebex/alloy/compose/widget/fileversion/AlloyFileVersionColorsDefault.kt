package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Two defaults point at other parameters: dotBackgroundDisabledColor follows contentColor and
 * dotColorDisabled follows dotColor. Overriding contentColor or dotColor also changes the disabled
 * dot colours unless those are passed too.
 */
object AlloyFileVersionColorsDefault {

    /**
     * Default [AlloyFileVersionColors] for a file version indicator.
     *
     * @param backgroundColor the default background color when enabled and not pressed.
     * @param backgroundPressedColor the background color when enabled and pressed.
     * @param backgroundDisabledColor the background color when disabled.
     * @param borderPressedColor the border color when enabled and pressed.
     * @param contentColor the default content color when enabled and not pressed.
     * @param dotBackgroundDisabledColor the dot background color when disabled.
     * @param dotColor the default dot color when enabled and not pressed.
     * @param dotColorPressed the dot color when enabled and pressed.
     * @param dotColorDisabled the dot color when disabled.
     * @param contentPressedColor the content color when enabled and pressed.
     */
    @Composable
    fun colors(
        backgroundColor: Color = AlloyTheme.colors.tertiary_07_300,
        backgroundPressedColor: Color = AlloyTheme.colors.tertiary_07_500,
        backgroundDisabledColor: Color = AlloyTheme.colors.tertiary_07_900,
        borderColor: Color = AlloyTheme.colors.tertiary_12_100,
        borderPressedColor: Color = AlloyTheme.colors.tertiary_07_500,
        contentColor: Color = AlloyTheme.colors.surface,
        dotBackgroundColor: Color = AlloyTheme.colors.tertiary_07_050,
        dotBackgroundDisabledColor: Color = contentColor,
        dotColor: Color = AlloyTheme.colors.iconPrimary,
        dotColorPressed: Color = AlloyTheme.colors.surface,
        dotColorDisabled: Color = dotColor,
        contentPressedColor: Color = AlloyTheme.colors.tertiary_07_500,
    ): AlloyFileVersionColors =
        remember(backgroundColor,
            backgroundPressedColor,
            backgroundDisabledColor,
            borderColor,
            borderPressedColor,
            contentColor,
            dotBackgroundColor,
            dotBackgroundDisabledColor,
            dotColor,
            dotColorPressed,
            dotColorDisabled,
            contentPressedColor) {
            // Keyed on all twelve colours, so recomposition reuses one instance until any colour
            // changes. A parameter added without a matching key would keep a stale instance.
            AlloyDefaultFileVersionColors(
                backgroundColor,
                backgroundPressedColor,
                backgroundDisabledColor,
                borderColor,
                borderPressedColor,
                contentColor,
                dotBackgroundColor,
                dotBackgroundDisabledColor,
                dotColor,
                dotColorPressed,
                dotColorDisabled,
                contentPressedColor
            )
        }

    /**
     * Only the three dot colours differ from colors(); every other slot keeps the theme default.
     */
    val NotCurrent: AlloyFileVersionColors
        @Composable
        get() = colors(dotColor = AlloyTheme.colors.tertiary_09_500,
            dotColorPressed = AlloyTheme.colors.tertiary_09_300,
            dotColorDisabled = AlloyTheme.colors.surface)
    /**
     * Like NotCurrent, this overrides only the dot colours.
     */
    val New: AlloyFileVersionColors @Composable get() = colors(
        dotColor = AlloyTheme.colors.surface,
        dotColorPressed = AlloyTheme.colors.tertiary_02_300,
        dotColorDisabled = AlloyTheme.colors.tertiary_02_500,
    )
}
