package com.ixlebex.elephant.extensions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An interface for extending and/or modifying Elephant functionality at certain points in the compose lifecycle
 *
 */
interface ElephantExtension {
    /**
     * Wraps the toolbar, e.g. to provide a theme around it.
     */
    val toolbarThemeProvider: @Composable (@Composable () -> Unit) -> Unit

    /**
     * Any modifications that should be applied to the toolbar container.
     */
    val toolbarPositioningModifier: @Composable BoxScope.() -> Modifier?
    /**
     * Additional UI buttons that can be added to the viewers standard toolbar
     */
    val toolbarButtons: @Composable () -> Unit

    /**
     * Optional custom UI that can be overlaid on top of the viewing surface
     */
    val overlayContent: @Composable () -> Unit
}
