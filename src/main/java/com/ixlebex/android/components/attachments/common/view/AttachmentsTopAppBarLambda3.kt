/*
 * Holds a composable that draws the ic_info drawable as an icon, tinted with the theme's tertiary
 * icon color.
 */
package com.ixlebex.android.components.attachments.common.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

internal val AttachmentsTopAppBarLambda3: @Composable () -> Unit = @Composable {
  // painterResource loads the drawable from this module's R resources while composing, so it must
  // run inside composition.
  Icon(
      painter = painterResource(id = R.drawable.ic_info),
      contentDescription = "",
      tint = AlloyTheme.colors.iconTertiary,
  )
}
