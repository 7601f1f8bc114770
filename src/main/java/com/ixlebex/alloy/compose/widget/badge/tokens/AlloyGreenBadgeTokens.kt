/*
 * Maps green badge roles to AlloyThemeTokens values: four container levels taken from the
 * Tertiary_10 tokens, a disabled container, and default, disabled and variant text colors.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyGreenBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_10_700
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_10_500
  val tertiaryContainerColor = AlloyThemeTokens.Tertiary_10_300
  val lowContainerColor = AlloyThemeTokens.Tertiary_10_100
  val disabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Reuses DefaultTextColor, so it must be declared after it.
   */
  val disabledTextColor = DefaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
