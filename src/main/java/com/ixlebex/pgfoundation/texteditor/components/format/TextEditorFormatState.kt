/*
 * Holds serializable toolbar formatting state: text size, color, style and list items, and which
 * of them are selected. createMarksMap turns the selected style items, plus one mark built from
 * the color and size, into a map of marks.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.utils.createMarksMap
import com.ixlebex.pgfoundation.texteditor.utils.filterByIndices
import kotlinx.serialization.Serializable

@Serializable
data class TextEditorFormatState(
    val textSize: Int? = null,
    val textColor: TextEditorColorModel = TextEditorColorModel(),
    val styleBarItems: List<TextEditorStyleItem> = emptyList(),
    val listBarItems: List<TextEditorListItem> = emptyList(),
    val styleBarSelectedIndices: List<Int> = emptyList(),
    val listBarItemSelectedIndex: Int = -1
) {
    // Falls back to 14 when no explicit text size is set.
    private val defaultTextSize: Int = textSize ?: 14
    /**
     * The default index of -1 is never valid, so this is false until a list item is chosen.
     */
    fun isListBarIndexValid(): Boolean = listBarItemSelectedIndex in listBarItems.indices
    internal fun getListBarSelectedIndex(selectedIndex: Int): Int {
        // Toggles the selection: with index 2 selected, choosing 2 gives -1 (none), while choosing
        // 3 gives 3.
        return if (listBarItemSelectedIndex == selectedIndex) -1 else selectedIndex
    }

    fun createMarksMap(): Map<String, Mark> {
        // Only the style items at the selected indices become marks.
        val selectedItems = styleBarItems.filterByIndices(styleBarSelectedIndices)
        return selectedItems.map { it.toMark() }
            .plus(Pair(textColor, defaultTextSize).toMark())
            .createMarksMap()
    }
}
