/*
 * Holds a composable lambda that draws the header from DrawerComposablesLambda12 inside a Material
 * Surface.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val DrawerComposablesLambda13: @Composable () -> Unit = {
    Surface(content = DrawerComposablesLambda12)
}
