/*
 * Maps red badge roles to AlloyThemeTokens: two container levels, a disabled container, and
 * default and disabled text, with no variant text color.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyRedBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_08_700
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_08_500
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  val DisabledTextColor = DefaultTextColor
}
