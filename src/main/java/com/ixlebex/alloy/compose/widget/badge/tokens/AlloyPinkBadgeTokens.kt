/*
 * Maps pink badge roles to AlloyThemeTokens values: two container levels, a disabled container and
 * three text colors.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyPinkBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_04_500
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_04_300
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Equals DefaultTextColor and must follow its declaration.
   */
  val DisabledTextColor = DefaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
