/*
 * Pairs a short title with a long value, the reverse case.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val drawerItemLambda8: @Composable () -> Unit = {
  DrawerItem(title = "Property", value = "This is a  long value of 12.65 ft")
}
