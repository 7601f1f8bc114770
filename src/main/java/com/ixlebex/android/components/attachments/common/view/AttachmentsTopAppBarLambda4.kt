/*
 * Holds a composable that draws the ic_open drawable as an icon, tinted with the theme's tertiary
 * icon color.
 */
package com.ixlebex.android.components.attachments.common.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

internal val AttachmentsTopAppBarLambda4: @Composable () -> Unit = @Composable {
  // The tint is read from AlloyTheme, so this icon follows any theme colors provided above it in
  // composition.
  Icon(
      painter = painterResource(id = R.drawable.ic_open),
      contentDescription = "",
      tint = AlloyTheme.colors.iconTertiary,
  )
}
