/*
 * Wraps list item content in a top-start box that gets a faint primary-colored background when
 * selected. Ripples inside the box use the list item ripple theme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ixlebex.android.components.compose.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Composable
fun ListItemContainer(
  isSelected: Boolean,
  content: @Composable BoxScope.() -> Unit,
) {
  // Clickable children in content pick up this ripple theme in place of the one provided further
  // up.
  CompositionLocalProvider(
    LocalRippleTheme provides ListItemRippleTheme,
  ) {
    Box(
      modifier =
        if (isSelected) {
          // The primary color is drawn at 10% opacity, so the content stays readable while the row
          // shows as selected.
          Modifier.background(SolidColor(AlloyTheme.colors.primary), alpha = 0.1f)
        } else {
          Modifier
        },
      contentAlignment = Alignment.TopStart,
      content = content,
    )
  }
}
