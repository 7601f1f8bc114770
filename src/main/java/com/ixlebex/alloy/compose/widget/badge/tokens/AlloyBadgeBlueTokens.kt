/*
 * Maps blue badge roles to AlloyThemeTokens values: four container levels, a disabled container,
 * and default, disabled and variant text colors.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyBadgeBlueTokens {
  val primaryContainerColor = AlloyThemeTokens.PrimaryVariant
  val secondaryContainerColor = AlloyThemeTokens.Secondary
  val tertiaryContainerColor = AlloyThemeTokens.Tertiary_01_300
  val lowContainerColor = AlloyThemeTokens.Tertiary_01_100
  val disabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Same value as DefaultTextColor, which must stay declared above this line.
   */
  val disabledTextColor = DefaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
