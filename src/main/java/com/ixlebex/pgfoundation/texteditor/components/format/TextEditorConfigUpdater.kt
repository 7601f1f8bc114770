/*
 * Contract for changing text format: bar selections by index, text color and size.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

interface TextEditorConfigUpdater {
    fun updateStyleBarItemAt(index: Int)
    fun updateTextListItemAt(index: Int)
    fun onTextColorChange(item: TextEditorColorModel)
    fun onTextSizeChange(size: Int)
}
