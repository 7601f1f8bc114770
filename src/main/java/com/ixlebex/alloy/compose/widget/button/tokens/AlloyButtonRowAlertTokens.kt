/*
 * Theme tokens for the alert row button's container and content in each state, with no border
 * entries.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonRowAlertTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextError

    /**
     * All three states share ContainerPrimary, so only the content color marks the pressed or
     * disabled state.
     */
    val pressedContainerColor: AlloyThemeTokens = containerColor
    val pressedContentColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_08_500

    /**
     * Through pressedContainerColor this resolves to ContainerPrimary.
     */
    val disabledContainerColor: AlloyThemeTokens = pressedContainerColor
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSecondary
}
