package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyBadgeBlueTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyBlackBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyCharcoalBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyGreenBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyPinkBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyPurpleBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyRedBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloySalmonBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyTurquoiseBadgeTokens
import com.ixlebex.alloy.compose.widget.badge.tokens.AlloyYellowBadgeTokens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * Default available configuration for [AlloyBadge] colors background and text
 */
public object AlloyBadgeColorsDefault {

    /**
     * Access to the default configuration.
     */
    public val blue700: AlloyBadgeColors
        /**
         * A getter rather than a stored value, because AlloyTheme.colors can only be read during
         * composition. Only the container is set, so disabled container and both text colors fall
         * back to the Charcoal defaults in colors().
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val blue500: AlloyBadgeColors
        /**
         * Container only; the remaining three colors come from the Charcoal defaults.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.secondaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val blue300: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.tertiaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val blue100: AlloyBadgeColors
        /**
         * One of the few presets that sets all four colors, so nothing here falls back to
         * Charcoal.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.lowContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.disabledContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.variantTextColor),
            disabledTextColor = AlloyTheme.colors.fromToken(AlloyBadgeBlueTokens.disabledTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val green700: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val green500: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.secondaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val green300: AlloyBadgeColors
        /**
         * The text color comes straight from a theme palette entry, not from a badge token.
         * Disabled text is not given, so it falls back to the Charcoal disabled text color.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.tertiaryContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.disabledContainerColor),
            defaultTextColor = AlloyTheme.colors.tertiary_07_900,
        )

    /**
     * Access to the default configuration.
     */
    public val green100: AlloyBadgeColors
        /**
         * Like blue100, this sets all four colors, using Green tokens.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.lowContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.disabledContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.variantTextColor),
            disabledTextColor = AlloyTheme.colors.fromToken(AlloyGreenBadgeTokens.disabledTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val turquoise700: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyTurquoiseBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val turquoise500: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyTurquoiseBadgeTokens.secondaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val turquoise300: AlloyBadgeColors
        /**
         * Sets a variant text color for the enabled state only; disabled container and disabled
         * text still come from the Charcoal defaults.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyTurquoiseBadgeTokens.tertiaryContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyTurquoiseBadgeTokens.variantTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val purple700: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyPurpleBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val purple500: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyPurpleBadgeTokens.secondaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val purple300: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyPurpleBadgeTokens.tertiaryContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyPurpleBadgeTokens.variantTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val red700: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyRedBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val red500: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyRedBadgeTokens.secondaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val salmon300: AlloyBadgeColors
        /**
         * salmon300 reads the Salmon primary container token, so the number in the name does not
         * follow the 700 = primary, 500 = secondary, 300 = tertiary pattern used by Blue, Green
         * and others.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloySalmonBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val pink500: AlloyBadgeColors
        /**
         * pink500 uses the Pink primary token and pink300 the secondary token, so the tiers are
         * shifted compared with Blue or Green.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyPinkBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val pink300: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyPinkBadgeTokens.secondaryContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyPinkBadgeTokens.variantTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val yellow700: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyYellowBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val yellow500: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyYellowBadgeTokens.secondaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val yellow300: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyYellowBadgeTokens.tertiaryContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyYellowBadgeTokens.variantTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val charcoal900: AlloyBadgeColors
        /**
         * Same container token as the default in colors(), so this preset equals calling colors()
         * with no arguments.
         */
        @Composable
        get() =  colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.primaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val charcoal700: AlloyBadgeColors
        /**
         * The disabled container passed here is the same token colors() already uses by default,
         * so the result matches the default for that field.
         */
        @Composable
        get() =  colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.secondaryContainerColor),
            disabledContainerColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.disabledContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val charcoal500: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.tertiaryContainerColor),
        )

    /**
     * Access to the default configuration.
     */
    public val charcoal300: AlloyBadgeColors
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.lowContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.variantTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val charcoal200: AlloyBadgeColors
        /**
         * Shares the variant text color with charcoal300; only the container differs, using the
         * lowest container token.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.lowestContainerColor),
            defaultTextColor = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.variantTextColor),
        )

    /**
     * Access to the default configuration.
     */
    public val black: AlloyBadgeColors
        /**
         * Only the container is set; the text and disabled colors are the Charcoal defaults.
         */
        @Composable
        get() = colors(
            containerColor = AlloyTheme.colors.fromToken(AlloyBlackBadgeTokens.primaryContainerColor),
        )

    /**
     * Creates the Default [AlloyBadgeColors] that will be used by the badge.
     *
     * @param containerColor Container background Color to be used when enabled
     * @param disabledContainerColor Container background Color to be used when disabled
     * @param defaultTextColor Default text color
     * @param disabledTextColor Disabled text color
     */
    @Composable
    public fun colors(
        containerColor: Color = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.primaryContainerColor),
        disabledContainerColor: Color = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.disabledContainerColor),
        defaultTextColor: Color = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.defaultTextColor),
        disabledTextColor: Color = AlloyTheme.colors.fromToken(AlloyCharcoalBadgeTokens.disabledTextColor),
    ): AlloyBadgeColors {
        // Keyed on all four colors, so each call site keeps the same instance across
        // recompositions until one of them changes, for example after a theme switch. Each call
        // site has its own remembered slot; two getters never share an instance.
        return remember(containerColor, disabledContainerColor, defaultTextColor, disabledTextColor) {
            // The defaults are also read from AlloyTheme during composition, so an omitted
            // argument still tracks the current theme.
            AlloyDefaultBadgeColors(
                badgeColor = containerColor,
                disabledBadgeColor = disabledContainerColor,
                contentColor = defaultTextColor,
                disabledContentColor = disabledTextColor,
            )
        }
    }
}
