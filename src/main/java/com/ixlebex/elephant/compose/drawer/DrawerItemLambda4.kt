/*
 * Hosts the themed drawer item without an icon inside a Material Surface.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val drawerItemLambda4: @Composable () -> Unit = {
  Surface(content = drawerItemLambda3)
}
