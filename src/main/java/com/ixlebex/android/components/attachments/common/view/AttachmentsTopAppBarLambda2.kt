/*
 * Holds a composable that draws a back-arrow icon, tinted with the theme's tertiary icon color.
 */
package com.ixlebex.android.components.attachments.common.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

internal val AttachmentsTopAppBarLambda2: @Composable () -> Unit = @Composable {
  // The auto-mirrored vector flips its direction in right-to-left layouts, so the arrow points the
  // right way for either reading direction.
  Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "",
      tint = AlloyTheme.colors.iconTertiary,
  )
}
