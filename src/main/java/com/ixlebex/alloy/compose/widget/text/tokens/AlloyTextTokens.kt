/*
 * Gives text widgets named color roles, each set once from a matching AlloyThemeTokens text value.
 */
package com.ixlebex.alloy.compose.widget.text.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyTextTokens {
  val primaryTextColor = AlloyThemeTokens.TextPrimary
  val secondaryTextColor = AlloyThemeTokens.TextSecondary
  val tertiaryText = AlloyThemeTokens.TextTertiary
  val contrastTextColor = AlloyThemeTokens.TextInverse
  val alertTextColor = AlloyThemeTokens.TextError
  /**
   * Interactive text uses the theme's selected-text value rather than a separate interactive
   * token.
   */
  val interactiveTextColor = AlloyThemeTokens.TextSelected
  val InactiveTextColor = AlloyThemeTokens.TextInactive
}
