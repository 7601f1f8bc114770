/*
 * Theme tokens for the flat button's container, content and border in its default, pressed and
 * disabled states.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonFlatTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val pressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_12_100
    val pressedContentColor: AlloyThemeTokens = contentColor

    /**
     * Disabled keeps the default ContainerPrimary background, and only the content switches to
     * TextInactive.
     */
    val disabledContainerColor: AlloyThemeTokens = containerColor
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInactive

    val BorderColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary
    /**
     * The pressed border resolves to Tertiary_12_100, so border and container match while pressed.
     */
    val PressedBorderColor: AlloyThemeTokens = pressedContainerColor
    val DisabledBorderColor: AlloyThemeTokens = BorderColor
}
