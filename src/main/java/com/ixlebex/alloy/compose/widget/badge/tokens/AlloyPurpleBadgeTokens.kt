/*
 * Maps purple badge roles to AlloyThemeTokens values: three container levels taken from the
 * Tertiary_03 tokens, a disabled container and three text colors.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyPurpleBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_03_700
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_03_500
  val tertiaryContainerColor = AlloyThemeTokens.Tertiary_03_300
  /**
   * This is the same disabled container token that the other badge palettes use.
   */
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  val DisabledTextColor = DefaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
