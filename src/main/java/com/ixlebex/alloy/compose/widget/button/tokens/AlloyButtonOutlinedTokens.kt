/*
 * Theme tokens for the outlined button's container, content and border in its default, pressed and
 * disabled states.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonOutlinedTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val pressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_07_200
    val pressedContentColor: AlloyThemeTokens = contentColor

    /**
     * Disabled keeps the ContainerPrimary background and dims only the content.
     */
    val disabledContainerColor: AlloyThemeTokens = containerColor
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInactive

    val borderColor: AlloyThemeTokens = AlloyThemeTokens.BorderInactive
    /**
     * The border never changes with state, because the pressed and disabled entries both chain
     * back to BorderInactive.
     */
    val PressedBorderColor: AlloyThemeTokens = borderColor
    val disabledBorderColor: AlloyThemeTokens = PressedBorderColor
}
