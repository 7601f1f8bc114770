/*
 * Combines an overlong title with an overlong value to show how DrawerItem handles both being long
 * at once.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val drawerItemLambda9: @Composable () -> Unit = {
  DrawerItem(
    title = "This is a very long name field that should be truncated or something",
    value = "This is a  long value that just keeps going 12.65 ft"
  )
}
