/*
 * Applies list-item formatting to a paragraph through the controller's insert, update and delete
 * calls, always acting at the paragraph's first piece. A list item becomes a decorator model, and
 * its rendered decorator string becomes the text of a new marks model. Insert places that model
 * before the paragraph's content, update replaces the first piece's span with it, and choosing
 * None removes that span instead.
 */
package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.format.toTextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.core.TextEditorController
import com.ixlebex.pgfoundation.texteditor.models.PieceParagraph
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel

internal fun TextEditorController.insertCurrentListItem(
    selectedParagraph: PieceParagraph, listItem: TextEditorListItem
): Boolean {
    // A null decorator model still yields a marks model, with empty text and a null decorator.
    val model = listItem.toTextDecoratorModel()
    val newMarkModel = TextEditorMarksModel(
        text = model?.createDecoratorString() ?: "", decorator = model
    )

    // The paragraph's first piece's document offset is used, so the new marker lands ahead of the
    // paragraph's existing text.
    return insert(newMarkModel, selectedParagraph.startPiece.offsetInDocument)
}

internal fun TextEditorController.upsertCurrentListItem(
    selectedParagraph: PieceParagraph, listItem: TextEditorListItem, count: Int = 1
): Boolean {
    val currentDecoratorModel = selectedParagraph.startPiece.decorator
    // one level below the current decorator's level, but never less than 1
    val decoratorModel = listItem.toTextDecoratorModel(
        count, ((currentDecoratorModel?.level ?: 2) - 1).coerceAtLeast(1)
    )
    val updatedMarkModel = TextEditorMarksModel(
        text = decoratorModel?.createDecoratorString() ?: "",
        decorator = decoratorModel
    )
    // Replaces exactly the first piece's span, from its offset for its length, with the rebuilt
    // marker.
    return update(
        selectedParagraph.startPiece.offsetInDocument,
        selectedParagraph.startPiece.length,
        updatedMarkModel
    )

}

internal fun TextEditorController.upsertOrDeleteCurrentListItem(
    selectedParagraph: PieceParagraph, listItem: TextEditorListItem
): Boolean {
    // None means the paragraph stops being a list item, so the first piece's span is deleted
    // rather than rewritten.
    return if (listItem == TextEditorListItem.None) {
        delete(
            selectedParagraph.startPiece.offsetInDocument,
            selectedParagraph.startPiece.length
        )
    } else {
        upsertCurrentListItem(selectedParagraph, listItem)
    }
}
