package com.ixlebex.pgfoundation.texteditor.components.format

import kotlinx.serialization.Serializable

/**
 * The list kind of a paragraph, as offered in the format bar; None is a plain paragraph.
 */
@Serializable
sealed class TextEditorListItem : TextEditorItem {

    @Serializable
    data object None : TextEditorListItem()

    @Serializable
    data object NumberedList : TextEditorListItem()

    @Serializable
    data object BulletedList : TextEditorListItem()

    @Serializable
    data object CheckList : TextEditorListItem()
}
