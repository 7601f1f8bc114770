/*
 * Renders a drawer item whose title, subtitle and icon are all read from the Theme object's
 * strings and icons.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme

internal val drawerItemLambda1: @Composable () -> Unit = {
  val theme = Theme
  DrawerItem(
    title = theme.strings.views2D,
    subTitle = theme.strings.views2DSubtitle,
    icon = theme.icons.views
  )
}
