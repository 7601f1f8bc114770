/*
 * Fixed length item that sets showDivider to false, the only lambda here to do so.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val drawerItemLambda5: @Composable () -> Unit = {
  DrawerItem(title = "Length", value = "12.65 ft", showDivider = false)
}
