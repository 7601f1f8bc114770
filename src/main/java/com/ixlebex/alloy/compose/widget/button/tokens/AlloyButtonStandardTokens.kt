package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonStandardTokens {
    val ContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerBrand
    val ContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInverse

    val PressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.PrimaryVariant
    val PressedContentColor: AlloyThemeTokens = ContentColor

    val DisabledContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerInactive
    val DisabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextPrimary

    val BorderColor: AlloyThemeTokens = AlloyThemeTokens.BorderBrand
    /**
     * Pressed and disabled borders reuse their fill tokens, so only the enabled state shows a
     * distinct BorderBrand outline.
     */
    val PressedBorderColor: AlloyThemeTokens = PressedContainerColor
    /**
     * Keep below DisabledContainerColor so it reads an initialized value.
     */
    val DisabledBorderColor: AlloyThemeTokens = DisabledContainerColor
}
