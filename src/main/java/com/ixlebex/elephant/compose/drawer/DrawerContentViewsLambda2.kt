/*
 * Wraps the views empty-state lambda in a Material Surface, which supplies background and content
 * color.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val drawerContentViewsLambda2: @Composable () -> Unit = {
  Surface(content = drawerContentViewsLambda1)
}
