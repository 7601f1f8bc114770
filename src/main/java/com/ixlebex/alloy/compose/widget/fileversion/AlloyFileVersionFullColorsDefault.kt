/*
 * Supplies the colour sets for the full file-version widget: two preset getters (NotCurrent and
 * New) pass a few overrides into colors(), which fills every other slot from AlloyTheme defaults
 * and builds an AlloyDefaultFileVersionFullColors. The getters are @Composable because they read
 * AlloyTheme.colors and call colors(), which uses remember, so they must be read during
 * composition. The preset names suggest which version state each set is for, but nothing here
 * picks between them.
 */
package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloyFileVersionFullColorsDefault {
    /**
     * Overrides six slots with tertiary_09 shades and keeps the tertiary_07 defaults for the rest,
     * so the widget body looks like the default while the badge background and the indicator dot
     * differ.
     */
    val NotCurrent: AlloyFileVersionFullColors
        @Composable get() = colors(
            iconPrimary = AlloyTheme.colors.tertiary_09_500,
            surfaceAlt = AlloyTheme.colors.tertiary_09_300,
            iconPressed = AlloyTheme.colors.surface,
            hoverBackground = AlloyTheme.colors.tertiary_09_100,
            hoverBackgroundDisabled = AlloyTheme.colors.tertiary_09_700,
            hoverSurface = AlloyTheme.colors.tertiary_09_100,
        )

    /**
     * Same six overrides in tertiary_02; with iconPrimary set to surface, the indicator dot takes
     * the surface colour and its disabled form takes tertiary_02_500.
     */
    val New: AlloyFileVersionFullColors
        @Composable get() = colors(
            iconPrimary = AlloyTheme.colors.surface,
            surfaceAlt = AlloyTheme.colors.tertiary_02_300,
            iconPressed = AlloyTheme.colors.tertiary_02_500,
            hoverBackground = AlloyTheme.colors.tertiary_02_100,
            hoverBackgroundDisabled = AlloyTheme.colors.tertiary_02_900,
            hoverSurface = AlloyTheme.colors.tertiary_02_100,
        )

    /**
     * Later defaults are read from earlier parameters, so overriding one value carries through
     * unless the dependent value is also passed: textColor follows surface, iconPressed follows
     * iconPrimary, and each hover value follows its plain partner. For example, passing only
     * background = X also sets hoverBackground, and so the badge background, to X. The remember
     * keys list all eighteen parameters, so a new parameter must also be added to that key list,
     * or a changed value would keep returning the cached object.
     */
    @Composable
    fun colors(
        background: Color = AlloyTheme.colors.tertiary_07_300,
        backgroundPressed: Color = AlloyTheme.colors.tertiary_07_500,
        backgroundDisabled: Color = AlloyTheme.colors.tertiary_07_900,
        contentBackground: Color = AlloyTheme.colors.tertiary_12_100,
        border: Color = AlloyTheme.colors.tertiary_07_500,
        surface: Color = AlloyTheme.colors.surface,
        outline: Color = AlloyTheme.colors.tertiary_07_050,
        textColor: Color = surface,
        iconPrimary: Color = AlloyTheme.colors.iconPrimary,
        surfaceAlt: Color = AlloyTheme.colors.surface,
        iconPressed: Color = iconPrimary,
        iconDisabled: Color = AlloyTheme.colors.tertiary_07_500,
        hoverBackground: Color = background,
        hoverBackgroundPressed: Color = backgroundPressed,
        hoverBackgroundDisabled: Color = backgroundDisabled,
        hoverBorder: Color = border,
        hoverSurface: Color = surface,
        hoverText: Color = textColor,
    ): AlloyFileVersionFullColors = remember(
        background,
        backgroundPressed,
        backgroundDisabled,
        contentBackground,
        border,
        surface,
        outline,
        textColor,
        iconPrimary,
        surfaceAlt,
        iconPressed,
        iconDisabled,
        hoverBackground,
        hoverBackgroundPressed,
        hoverBackgroundDisabled,
        hoverBorder,
        hoverSurface,
        hoverText
    ) {
        // The plain values fill the file version's own colours, in the same palette slots as
        // AlloyFileVersionColorsDefault; the hover values fill the badge colours.
        AlloyDefaultFileVersionFullColors(
            badgeBorderColor = hoverBorder,
            disabledBadgeBorderColor = hoverBackgroundPressed,
            badgeContentColor = hoverText,
            disabledBadgeContentColor = hoverSurface,
            badgeBackgroundColor = hoverBackground,
            disabledBadgeBackgroundColor = hoverBackgroundDisabled,
            borderColor = contentBackground,
            disabledBorderColor = border,
            contentColor = surface,
            pressedContentColor = iconDisabled,
            disabledContentColor = textColor,
            backgroundColor = background,
            pressedBackgroundColor = backgroundPressed,
            disabledBackgroundColor = backgroundDisabled,
            indicatorDotColor = iconPrimary,
            disabledIndicatorDotColor = iconPressed,
            indicatorDotBackgroundColor = outline,
            disabledIndicatorDotBackgroundColor = surfaceAlt
        )
    }
}
