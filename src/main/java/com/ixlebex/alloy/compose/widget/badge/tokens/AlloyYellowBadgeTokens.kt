/*
 * Maps yellow badge roles to AlloyThemeTokens values: three container levels taken from the
 * Tertiary_09 tokens, a disabled container and three text colors.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyYellowBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_09_700
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_09_500
  val tertiaryContainerColor = AlloyThemeTokens.Tertiary_09_300
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Matches DefaultTextColor, which must be declared first.
   */
  val DisabledTextColor = DefaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
