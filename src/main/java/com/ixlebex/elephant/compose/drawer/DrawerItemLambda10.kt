/*
 * Renders a drawer item with a fixed Reference title and a literal value.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val drawerItemLambda10: @Composable () -> Unit = {
  DrawerItem(title = "Reference", value = "http://docs.example/foo/bar")
}
