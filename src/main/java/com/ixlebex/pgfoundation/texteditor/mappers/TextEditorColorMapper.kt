package com.ixlebex.pgfoundation.texteditor.mappers

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel

/** Specifies how to translate color data into the list representation used for formatting text */
fun interface TextEditorColorMapper {

    /** Return the list of colors available for formatting text */
    fun loadColors(): List<TextEditorColorModel>
}
