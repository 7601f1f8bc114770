/*
 * Renders DrawerHeader with a fixed title, four no-op callbacks, dismissable on and the non-mobile
 * layout.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

val drawerHeaderTitleSample: @Composable () -> Unit = {
    DrawerHeader(
        "Title",
        {},
        {},
        {},
        {},
        dismissable = true,
        isMobile = false
    )
}
