/*
 * Pairs an overlong title with a short value to show how DrawerItem handles long titles.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val drawerItemLambda7: @Composable () -> Unit = {
  DrawerItem(
    title = "This is a very long name field that should be truncated or something",
    value = "12.65 ft"
  )
}
