package com.ixlebex.pgfoundation.texteditor.mappers

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem

/** Specifies how to translate style data into the list representation used for formatting text */
interface TextEditorFormatMapper {

    /** Return the styles available for formatting text */
    fun loadStyleItems(): List<TextEditorStyleItem>

    /** Return the list styles available for formatting text */
    fun loadListItems(): List<TextEditorListItem>
}
