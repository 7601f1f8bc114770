/*
 * Holds a composable lambda that renders DrawerHeader titled "Title" with both the navigation and
 * overflow buttons hidden. Each of its handlers is a singleton object that does nothing.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal val DrawerComposablesLambda12: @Composable () -> Unit = {
    DrawerHeader(
        title = "Title",
        onNavBtn = DrawerComposablesLambda12Action1,
        onOverflowBtn = DrawerComposablesLambda12Action2,
        onSearchTextChanged = DrawerComposablesLambda12Callback,
        onSearchSubmit = DrawerComposablesLambda12Action4,
        showNavBtn = false,
        showOverflowBtn = false)
}
