/*
 * Supplies a do-nothing ElephantExtension that adds no overlay or buttons, applies no theme and
 * gives no positioning modifier.
 */
package com.ixlebex.elephant.extensions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A Default No Op [ElephantExtension]
 */
object NoExtension : ElephantExtension {
    override val overlayContent: @Composable() () -> Unit = {}
    override val toolbarButtons: @Composable() () -> Unit = {}

    /**
     * Invokes the passed toolbar directly, with nothing wrapped around it.
     */
    override val toolbarThemeProvider: @Composable (@Composable() () -> Unit) -> Unit =
        @Composable { toolbar ->
            toolbar()
        }

    /**
     * The getter builds a fresh lambda on each read, and that lambda always yields null.
     */
    override val toolbarPositioningModifier: @Composable BoxScope.() -> Modifier?
        get() = @Composable { null }
}
