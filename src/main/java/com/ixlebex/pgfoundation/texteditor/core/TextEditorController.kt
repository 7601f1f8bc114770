package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.models.PieceMultiParagraph
import com.ixlebex.pgfoundation.texteditor.models.RichPiece
import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorDocumentModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksWithOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRangeMarkModel
import com.ixlebex.pgfoundation.texteditor.parser.TEXT_EDITOR_JSON
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.TextEditorDocument
import com.ixlebex.pgfoundation.texteditor.utils.MarkSearchType
import com.ixlebex.pgfoundation.texteditor.utils.getMarksWithType

/**
 * This is the implementation class for TextEditor Use-Case. This class
 * holds TextEditorController implementation
 */
class TextEditorController : TextEditorBaseController {

    /**
     * Created on first access, so a controller that is never used builds no table.
     */
    internal val pieceTable: TextEditorPieceTable by lazy {
        TextEditorPieceTable()
    }

    /**
     * Update rich text content with a json string
     *
     * @param json of type [String], json representation of the text
     * with styles
     */
    override fun loadWith(json: String) {
        val document = json.let {
            // Decoding throws when the string is not a valid document, and the piece table is then
            // not rebuilt.
            TEXT_EDITOR_JSON.decodeFromString(TextEditorDocument.serializer(), it)
        }
        val model = TextEditorConverter.getAsTextWithMarks(document)
        // Builds the piece table from the decoded model.
        pieceTable.build(model)
    }

    /**
     * Update the text editor model defined in the [offset] with [length]
     * with a new [model] value containing new text and/or marks
     *
     * @param offset of type Int
     * @param length of type Int
     * @param model of type [TextEditorMarksModel]
     */
    override fun update(offset: Int, length: Int, model: TextEditorMarksModel): Boolean {
        // Delete runs before insert so the new content lands where the removed span began. Both
        // calls always run, because their results are taken before the && is applied.
        val deleted = delete(offset, length)
        val inserted = insert(model, offset)
        // True only when both the deletion and the insertion report success.
        return deleted && inserted
    }

    /**
     * Updates the marks of a segment of text
     *
     * @param piece of type [RichPiece] target
     * @param model of type [TextEditorMarksModel] new marks representation
     */
    internal fun updateMarksOf(piece: RichPiece, model: TextEditorMarksModel): Unit =
        pieceTable.updateMarksOf(piece, model)

    /**
     * Inserts new content beginning in the given [offset]
     *
     * @param model of type [TextEditorMarksModel] text content
     * @param offset of type Int
     */
    override fun insert(model: TextEditorMarksModel, offset: Int): Boolean =
        pieceTable.insert(model, offset)

    /**
     * Deletes [length] characters starting at [offset]
     *
     * @param offset of type Int
     * @param length of type Int
     */
    override fun delete(offset: Int, length: Int): Boolean =
        pieceTable.delete(offset, length)

    override val text: String get() = pieceTable.text

    /**
     * Gives a json representation of the richText
     *
     * @return json string, "{}" when there is no content
     */
    override fun toJson(): String {
        val document = PieceTableConverter.getNewDocument(pieceTable)
        // An empty document is written as "{}" instead of a serialized empty document.
        return if (document.content.isEmpty()) {
            "{}"
        } else {
            TEXT_EDITOR_JSON
                .encodeToString(TextEditorDocument.serializer(), document)
        }
    }

    /**
     * Gives the href of the first link mark if the given text is a [MarkSearchType.Link]
     *
     * @param start of type Int
     * @param end of type Int
     * @return String link
     */
    override fun getLink(start: Int, end: Int): String? {
        // Only a MarkSearchType.Link result yields an href; for any other type this returns null.
        val textWithType = this.getMarksWithType(start, end)
        if (textWithType is MarkSearchType.Link) {
            // When several link marks are present, only the first one's href is returned. It is
            // null when that mark has no attrs or no href.
            return textWithType
                .marks.filterIsInstance<LinkMark>()
                .firstOrNull()
                ?.attrs?.href
        }
        return null
    }

    /**
     * Gives a mark type of the given text
     *
     * @param start of type Int
     * @param end of type Int
     * @return [MarkSearchType]
     */
    override fun getMarksWithType(start: Int, end: Int) =
        pieceTable.getTextIn(start, end).getMarksWithType(start, end)

    /**
     * Change the underlying decorator value at given [offset]
     *
     * @param offset of type Int
     */
    override fun onDecoratorChange(offset: Int): Boolean {
        // Looks at the single character at offset by reading the range offset to offset + 1.
        val piece =
            pieceTable.getTextIn(offset, offset + 1)
                .firstOrNull()?.item?.piece
        val decorator = piece?.decorator
        // Only task decorators can be toggled; any other decorator, or no piece at the offset,
        // leaves the document untouched and returns false.
        return if (piece != null && decorator is TextDecoratorModel.TaskDecoratorModel) {
            // Replaces the piece's decorator with a copy whose checked flag is flipped, so calling
            // this twice restores the original state.
            piece.decorator = decorator.copy(checked = !decorator.checked)
            true
        } else false
    }

    /**
     * Gives whether the given text contains a decorator - and if it's only
     * one - and its range pair
     *
     * @param start of type Int
     * @param end of type Int
     * @return [Boolean] true if text contains [TextDecoratorModel]
     * @return [TextEditorRange]
     */
    override fun containsDecorator(start: Int, end: Int): Pair<Boolean, TextEditorRange> {
        val items = pieceTable.getTextIn(start, end)
            .filter { it.item.model.isDecorator }
            .map { it.item }
        // The range is reported only when exactly one decorator piece is in the span. For example,
        // a piece at offset 10 with length 5 gives the range 10 to 15.
        return if (items.size == 1) {
            val piece = items.first().piece
            true to TextEditorRange(
                piece.offsetInDocument,
                piece.offsetInDocument + piece.length
            )
        } else {
            // With several decorators the flag is true but the range is zero; with none both are
            // empty.
            items.isNotEmpty() to TextEditorRange.zero
        }
    }

    internal fun getTextWithOffset(offset: Int) =
        pieceTable.getTextWithOffsetAt(offset)

    /**
     * Get marks and corresponding text ranges
     *
     * @return [List] of [TextEditorRangeMarkModel]
     */
    override val marks: List<TextEditorRangeMarkModel> get() {
        return pieceTable.getRichText().map {
            val text = it.model.text
            val decorator = it.model.decorator
            val start = it.piece.offsetInDocument
            // End is exclusive: start plus the piece length.
            val end = start + it.piece.length
            // Copies the piece's marks into a new list, so later edits to the returned list do not
            // touch the piece.
            val marks = it.piece.marks.toList()
            TextEditorRangeMarkModel(
                text = text,
                start = start,
                end = end,
                decorator = decorator,
                marks = marks
            )
        }
    }

    override fun getTextAt(offset: Int): TextEditorMarksModel =
        pieceTable.getTextAt(offset)

    internal fun getLastOffset() = pieceTable.getLastOffset()

    internal val textEditorDocument: TextEditorDocumentModel
        get() {
            // Rebuilt from the piece table on every read, so each access converts the whole
            // document again.
            val document = PieceTableConverter.getNewDocument(pieceTable)
            return TextEditorConverter.getAsTextWithMarks(document)
        }

    internal fun getLineContent(start: Int, end: Int): PieceMultiParagraph {
        return pieceTable.getLineContent(start, end)
    }

    internal fun getLineContentWithNeigborParagraphs(start: Int, end: Int): PieceMultiParagraph {
        return pieceTable.getLineContentWithNeighborListItems(start, end)
    }

    /**
     * Apply style changes
     */
    override fun updateDocument(
        prevFormatMarks: Map<String, Mark>,
        formatMarks: Map<String, Mark>,
        prevListItem: TextEditorListItem,
        listItem: TextEditorListItem,
        range: TextEditorRange,
        transactionType: TransactionType,
        onListItemChanged: (() -> Unit)?
    ): Pair<Boolean, TextEditorRange> =
        FormatTransaction
            .updateDocument(
                controller = this,
                prevFormatMarks = prevFormatMarks,
                formatMarks = formatMarks,
                prevListItem = prevListItem,
                listItem = listItem,
                range = range,
                transactionType = transactionType,
                onListItemChanged = onListItemChanged
            )

    /**
     * Get the text models between [start] and [end] with their offsets,
     * lengths, decorators and marks
     *
     * @param start of type Int
     * @param end of type Int
     * @return [List] of [TextEditorMarksWithOffset]
     */
    override fun getTextInRange(start: Int, end: Int): List<TextEditorMarksWithOffset> {
        return pieceTable.getTextIn(start, end)
            .map {
                TextEditorMarksWithOffset(
                    model = it.item.model,
                    offset = it.item.piece.offsetInDocument,
                    length = it.item.piece.length,
                    decorator = it.item.piece.decorator,
                    marks = it.item.piece.marks
                )
            }
    }

    /**
     * Get the text model at the given [offset], or an empty one
     *
     * @param offset of type Int
     * @return [TextEditorMarksModel]
     */
    override fun getTextInOffset(offset: Int): TextEditorMarksModel {
        // An empty range at offset picks the piece touching that position. With no such piece an
        // empty text model is returned instead of null.
        return getTextInRange(offset, offset)
            .firstOrNull()?.model ?: TextEditorMarksModel(text = "")
    }

}
