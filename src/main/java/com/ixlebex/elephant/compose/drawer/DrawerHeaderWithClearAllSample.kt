/*
 * Renders the same header as the title sample, but with in-document search mode off and one "Clear
 * All" text button passed as a tertiary button.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

val drawerHeaderWithClearAllSample: @Composable () -> Unit = {
    DrawerHeader(
        "Title",
        {},
        {},
        {},
        {},
        dismissable = true,
        isMobile = false,
        inDocumentSearchMode = false,
        tertiaryButtons = listOf(
            TextHeaderButton(
                text = "Clear All",
            ) {})
    )
}
