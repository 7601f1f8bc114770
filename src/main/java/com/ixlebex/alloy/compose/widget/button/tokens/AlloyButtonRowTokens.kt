/*
 * Container and content tokens for the row button's default, pressed and disabled states, with no
 * border entries.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonRowTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val pressedContainerColor: AlloyThemeTokens = containerColor
    val pressedContentColor: AlloyThemeTokens = AlloyThemeTokens.TextBrand

    /**
     * This chains through pressedContainerColor to ContainerPrimary, so the background is the same
     * in every state.
     */
    val disabledContainerColor: AlloyThemeTokens = pressedContainerColor
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSecondary
}
