/*
 * Wraps a nullable back callback; invoking runs it if it is set and otherwise does nothing.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal class AlloyTextEditorHeaderBackNavigation(
    private val onBackNavigation: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onBackNavigation?.invoke()
    }
}
