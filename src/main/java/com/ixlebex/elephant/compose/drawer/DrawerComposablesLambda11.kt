/*
 * Holds a composable lambda that draws the header from DrawerComposablesLambda10 inside a Material
 * Surface.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val DrawerComposablesLambda11: @Composable () -> Unit = {
    Surface(content = DrawerComposablesLambda10)
}
