/*
 * Maps turquoise badge roles to AlloyThemeTokens values: three container levels taken from the
 * Tertiary_02 tokens, a disabled container and three text colors.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyTurquoiseBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_02_700
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_02_500
  val tertiaryContainerColor = AlloyThemeTokens.Tertiary_02_300
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Aliases DefaultTextColor, so keep it declared after that line.
   */
  val DisabledTextColor = DefaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
