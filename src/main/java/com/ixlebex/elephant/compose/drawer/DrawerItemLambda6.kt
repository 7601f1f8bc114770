/*
 * Same fixed title and value as the no-divider item, but leaves showDivider unset.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val drawerItemLambda6: @Composable () -> Unit = {
  DrawerItem(title = "Length", value = "12.65 ft")
}
