/*
 * Builds preset color sets for line-style badges by reusing the enabled and disabled badge colors
 * of the matching AlloyBadgeColorsDefault preset as the line colors. Each preset getter is a
 * composable property that reads both colors from that preset and passes them to colors(). Because
 * the getters do not pass text colors, those stay at their theme-token defaults. colors() resolves
 * any omitted argument through AlloyTheme.colors.fromToken with an AlloyBadgeLineTokens entry,
 * then remembers an AlloyDefaultBadgeLineColors keyed on all four colors. Every getter calls
 * composables, so presets can only be read during composition.
 */
package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyBadgeLineTokens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * Nothing is cached at object level, so each property read resolves its colors again in the
 * current composition and relies on the remember inside colors() to keep the returned instance
 * stable across recompositions.
 */
object AlloyBadgeLineColorsDefault {

    /**
     * Every preset below follows this pattern. The line color is the blue700 badge color with
     * enabled = true, and the disabled line color is the same preset with enabled = false. Both
     * results are unwrapped with .value. textColor and disabledTextColor are not passed, so they
     * fall back to the AlloyBadgeLineTokens text tokens of the current theme.
     */
    val blue700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.blue700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.blue700.badgeColor(enabled = false).value
    )

    val blue500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.blue500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.blue500.badgeColor(enabled = false).value
    )

    val blue300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.blue300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.blue300.badgeColor(enabled = false).value
    )

    val blue100: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.blue100.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.blue100.badgeColor(enabled = false).value
    )

    val green700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.green700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.green700.badgeColor(enabled = false).value
    )

    val green500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.green500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.green500.badgeColor(enabled = false).value
    )

    val green300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.green300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.green300.badgeColor(enabled = false).value
    )

    val green100: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.green100.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.green100.badgeColor(enabled = false).value
    )

    val turquoise700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.turquoise700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.turquoise700.badgeColor(enabled = false).value
    )

    val turquoise500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.turquoise500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.turquoise500.badgeColor(enabled = false).value
    )

    val turquoise300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.turquoise300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.turquoise300.badgeColor(enabled = false).value
    )

    val purple700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.purple700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.purple700.badgeColor(enabled = false).value
    )

    val purple500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.purple500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.purple500.badgeColor(enabled = false).value
    )

    val purple300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.purple300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.purple300.badgeColor(enabled = false).value
    )

    val red700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.red700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.red700.badgeColor(enabled = false).value
    )

    val red500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.red500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.red500.badgeColor(enabled = false).value
    )

    /**
     * The presets do not form a full grid of hue and shade: red has only 700 and 500, and salmon
     * appears only at 300. Adding a preset here needs a same-named entry in
     * AlloyBadgeColorsDefault, since each getter reads from it.
     */
    val salmon300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.salmon300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.salmon300.badgeColor(enabled = false).value
    )

    val pink500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.pink500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.pink500.badgeColor(enabled = false).value
    )

    val pink300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.pink300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.pink300.badgeColor(enabled = false).value
    )

    val yellow700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.yellow700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.yellow700.badgeColor(enabled = false).value
    )

    val yellow500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.yellow500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.yellow500.badgeColor(enabled = false).value
    )

    val yellow300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.yellow300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.yellow300.badgeColor(enabled = false).value
    )

    val charcoal900: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.charcoal900.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.charcoal900.badgeColor(enabled = false).value
    )

    val charcoal700: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.charcoal700.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.charcoal700.badgeColor(enabled = false).value
    )

    val charcoal500: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.charcoal500.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.charcoal500.badgeColor(enabled = false).value
    )

    val charcoal300: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.charcoal300.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.charcoal300.badgeColor(enabled = false).value
    )

    val charcoal200: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.charcoal200.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.charcoal200.badgeColor(enabled = false).value
    )

    /**
     * Unlike the other presets, black takes its disabled line color from charcoal200 with enabled
     * = false rather than from black. A disabled black badge therefore shows the same line color
     * as a disabled charcoal200 badge.
     */
    val black: AlloyBadgeLineColors @Composable get() = colors(
        AlloyBadgeColorsDefault.black.badgeColor(enabled = true).value,
        AlloyBadgeColorsDefault.charcoal200.badgeColor(enabled = false).value
    )

    /**
     * Each default argument is read from the theme only when the caller omits it, so colors() with
     * no arguments gives the purely token-driven look. The remember keys are the four resolved
     * colors. If a theme change or a caller alters any of them, a new instance is built. If all
     * four equal those from the previous composition, the earlier instance is returned unchanged.
     */
    @Composable
    fun colors(
        lineColor: Color = AlloyTheme.colors.fromToken(AlloyBadgeLineTokens.lineColor),
        disabledLineColor: Color = AlloyTheme.colors.fromToken(AlloyBadgeLineTokens.disabledLineColor),
        textColor: Color = AlloyTheme.colors.fromToken(AlloyBadgeLineTokens.textColor),
        disabledTextColor: Color = AlloyTheme.colors.fromToken(AlloyBadgeLineTokens.disabledTextColor)
    ): AlloyBadgeLineColors = remember(
        lineColor,
        disabledLineColor,
        textColor,
        disabledTextColor
    ) {
        // Line colors fill the badgeColor slots and text colors fill the contentColor slots. For
        // example, purple500 ends up with badgeColor set to the enabled purple500 badge color and
        // disabledBadgeColor set to its disabled one, with both content colors taken from the line
        // tokens.
        AlloyDefaultBadgeLineColors(
            badgeColor = lineColor,
            disabledBadgeColor = disabledLineColor,
            contentColor = textColor,
            disabledContentColor = disabledTextColor
        )
    }
}
