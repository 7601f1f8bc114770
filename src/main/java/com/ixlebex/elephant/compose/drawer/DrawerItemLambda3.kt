/*
 * Uses the same themed title and subtitle as the icon variant but omits the icon argument, so
 * DrawerItem runs without one.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme

internal val drawerItemLambda3: @Composable () -> Unit = {
  val theme = Theme
  DrawerItem(
    title = theme.strings.views2D,
    subTitle = theme.strings.views2DSubtitle
  )
}
