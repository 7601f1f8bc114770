/*
 * Holds a composable that draws the ic_trash drawable as an icon, tinted with the theme's tertiary
 * icon color.
 */
package com.ixlebex.android.components.attachments.common.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

internal val AttachmentsTopAppBarLambda5: @Composable () -> Unit = @Composable {
  // The painter comes from a drawable resource rather than a vector from Icons, unlike the back
  // arrow.
  Icon(
      painter = painterResource(id = R.drawable.ic_trash),
      contentDescription = "",
      tint = AlloyTheme.colors.iconTertiary,
  )
}
