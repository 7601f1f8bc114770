/*
 * Callback taking an index and a selection flag that ignores both and does nothing.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

internal object AlloyTextEditorFormatContent4 : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, isSelected: Boolean) {}
}
