/*
 * Defines a closed, serializable set of editor text styles, five parameterless style objects plus
 * one carrying colour and size, each usable wherever a TextEditorItem is expected.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

import kotlinx.serialization.Serializable

@Serializable
sealed class TextEditorStyleItem : TextEditorItem {

    @Serializable
    data object Bold : TextEditorStyleItem()

    @Serializable
    data object Highlight : TextEditorStyleItem()

    @Serializable
    data object Italic : TextEditorStyleItem()

    @Serializable
    data object Strikethrough : TextEditorStyleItem()

    /**
     * Holds values, so it is a data class rather than an object; fontSize defaults to null, so a
     * style can be built from a colour alone.
     */
    @Serializable
    data class TextStyle(
        val color: String,
        val fontSize: Float? = null
    ) : TextEditorStyleItem()

    @Serializable
    data object Underline : TextEditorStyleItem()
}
