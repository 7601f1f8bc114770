/*
 * Callback taking an Int that ignores it and does nothing.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal object AlloyTextEditorFormatContent3 : (Int) -> Unit {
    override fun invoke(it: Int) {}
}
