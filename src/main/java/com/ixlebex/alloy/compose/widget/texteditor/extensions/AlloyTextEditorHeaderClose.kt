/*
 * Wraps a nullable close callback; invoking runs it if it is set and otherwise does nothing.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal class AlloyTextEditorHeaderClose(
    private val onClose: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClose?.invoke()
    }
}
