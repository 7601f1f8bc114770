/*
 * Keeps the text format state and applies each update as a copy of it via setState, one field per
 * operation.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.texteditor.utils.insertOrDelete

class TextEditorFormatHandler(initialState: TextEditorFormatState) : ComponentStateBaseHandler<TextEditorFormatState, HandlerEvent>(initialState), TextEditorConfigUpdater {

    override fun updateTextListItemAt(index: Int) {
        // The index is not stored directly but passed through getListBarSelectedIndex first.
        setState { copy(listBarItemSelectedIndex = getListBarSelectedIndex(index)) }
    }

    override fun onTextColorChange(item: TextEditorColorModel) {
        setState { copy(textColor = item) }
    }

    override fun onTextSizeChange(size: Int) {
        setState { copy(textSize = size) }
    }

    override fun updateStyleBarItemAt(index: Int) {
        // The index goes through insertOrDelete on the existing selection instead of replacing it.
        setState { copy(styleBarSelectedIndices = styleBarSelectedIndices.insertOrDelete(index)) }
    }

    /**
     * Reads the latest snapshot without collecting the flow.
     */
    fun getCurrentTextColor(): TextEditorColorModel = state.value.textColor
}
