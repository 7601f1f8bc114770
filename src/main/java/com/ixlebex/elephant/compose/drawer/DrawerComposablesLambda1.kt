/*
 * Holds a composable lambda that renders DrawerHeader titled "Title" with the navigation button
 * shown and the overflow button hidden; every handler is a singleton that does nothing.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val DrawerComposablesLambda1: @Composable () -> Unit = {
    DrawerHeader(
        title = "Title",
        onNavBtn = DrawerComposablesLambda1Action1,
        onOverflowBtn = DrawerComposablesLambda1Action2,
        onSearchTextChanged = DrawerComposablesLambda1Callback,
        onSearchSubmit = DrawerComposablesLambda1Action4,
        showNavBtn = true,
        showOverflowBtn = false)
}
