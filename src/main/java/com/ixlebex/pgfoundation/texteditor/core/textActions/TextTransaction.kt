package com.ixlebex.pgfoundation.texteditor.core.textActions

import com.ixlebex.pgfoundation.texteditor.core.TextActionModel
import com.ixlebex.pgfoundation.texteditor.core.TextEditorController
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange

/**
 * This object handles document transactions coming from the text field: text typed or pasted,
 * text replaced over a selection, and text removed.
 */
object TextTransaction {

    /**
     * Applies [action] to the document of [controller]. The returned pair is whether the document
     * changed, plus the action's selection. Selection changes and [TextActionModel.None] leave the
     * document untouched.
     */
    fun onTextUpdated(
        action: TextActionModel,
        controller: TextEditorController
    ): Pair<Boolean, TextEditorRange> {
        val isUpdated = when (action) {
            is TextActionModel.TextAdded -> controller.insert(
                model = TextEditorMarksModel(text = action.text, marks = action.marks),
                offset = action.offset
            )
            // The removed span is replaced by the new text at the same offset. With no new text
            // (a selection deleted) only the removal runs.
            is TextActionModel.TextUpdated -> if (action.text.isEmpty()) {
                controller.delete(offset = action.offset, length = action.removeLenght)
            } else {
                controller.update(
                    offset = action.offset,
                    length = action.removeLenght,
                    model = TextEditorMarksModel(text = action.text)
                )
            }
            is TextActionModel.TextRemoved -> controller.delete(
                offset = action.offset,
                length = action.length
            )
            is TextActionModel.SelectionChanged, TextActionModel.None -> false
        }
        return Pair(isUpdated, action.selection)
    }
}
