/*
 * Maps the alert button's default, pressed and disabled states to theme tokens for container,
 * content and border.
 */
package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonAlertTokens {
    val containerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerErrorBold
    val contentColor: AlloyThemeTokens = AlloyThemeTokens.TextInverse

    val pressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerError
    /**
     * Pressed content reuses contentColor, so pressing changes only the container and border.
     */
    val pressedContentColor: AlloyThemeTokens = contentColor

    val disabledContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_08_300
    val disabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextPrimary

    val BorderColor: AlloyThemeTokens = AlloyThemeTokens.BorderErrorBold
    val PressedBorderColor: AlloyThemeTokens = AlloyThemeTokens.BorderError
    /**
     * The disabled border resolves to Tertiary_08_300, the same token as the disabled container.
     */
    val DisabledBorderColor: AlloyThemeTokens = disabledContainerColor
}
