/*
 * Theme tokens for the standard button's container, content and border in its default, pressed and
 * disabled states.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonStandardTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerBrand
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextInverse

    val pressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.PrimaryVariant
    val pressedContentColor: AlloyThemeTokens = contentColor

    val disabledContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerInactive
    /**
     * Disabled content switches from TextInverse to TextPrimary against the ContainerInactive
     * background.
     */
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextPrimary

    val BorderColor: AlloyThemeTokens = AlloyThemeTokens.BorderBrand
    /**
     * The pressed border resolves to PrimaryVariant, the same token as the pressed container.
     */
    val PressedBorderColor: AlloyThemeTokens = pressedContainerColor
    /**
     * Keep below disabledContainerColor so it reads an initialized value.
     */
    val DisabledBorderColor: AlloyThemeTokens = disabledContainerColor
}
