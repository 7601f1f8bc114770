/*
 * Binds the black badge's primary and disabled containers and its text colors to AlloyThemeTokens
 * values.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyBlackBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_11
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Aliases DefaultTextColor, so keep it below that declaration.
   */
  val DisabledTextColor = DefaultTextColor
  val VariantTextColor = AlloyThemeTokens.TextPrimary
}
