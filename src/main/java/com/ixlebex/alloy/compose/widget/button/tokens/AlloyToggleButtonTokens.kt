/*
 * Theme tokens for the toggle button's container, content and border in its default, pressed and
 * disabled states.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyToggleButtonTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val pressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_12_100
    val pressedContentColor: AlloyThemeTokens = contentColor

    val disabledContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerInactive
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInactive

    /**
     * Each border token aliases the container token of the same state, so border and background
     * match in all three states.
     */
    val BorderColor: AlloyThemeTokens = containerColor
    val PressedBorderColor: AlloyThemeTokens = pressedContainerColor
    val DisabledBorderColor: AlloyThemeTokens = disabledContainerColor
}
