/*
 * Holds the list of colors and the chosen one as a serializable value.
 */
package com.ixlebex.pgfoundation.texteditor.components.color

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import kotlinx.serialization.Serializable

@Serializable
data class TextEditorColorState(
    val colors: List<TextEditorColorModel> = emptyList(),
    val selectedColor: TextEditorColorModel? = null
) {
    /**
     * Is -1 when nothing is selected or the selection is not in the list; with duplicates, the
     * first match counts.
     */
    val selectedIndex: Int
        get() = colors.indexOf(selectedColor)
}
