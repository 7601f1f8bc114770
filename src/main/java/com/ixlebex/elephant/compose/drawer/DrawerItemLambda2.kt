/*
 * Hosts the themed drawer item, icon included, inside a Material Surface.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val drawerItemLambda2: @Composable () -> Unit = {
  Surface(content = drawerItemLambda1)
}
