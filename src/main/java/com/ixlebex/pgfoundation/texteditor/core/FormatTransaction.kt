/*
 * Applies a formatting change over a selected range by reading the surrounding rich pieces from
 * the controller's piece table and writing replacement models back through controller.update, each
 * call given a start offset, a replaced length and a new model. A change of list item is handed
 * off whole to ListItemTransaction. Mark changes take one of two routes. If a single piece covers
 * the range, it is rewritten together with its zero, one or two neighbours. Otherwise the pieces
 * are grouped into line-break-terminated paragraphs, and each group is rebuilt as a run of pending
 * pieces, where adjacent pieces whose marks agree are concatenated before anything is written.
 * createNewMarks and createMarkMaps supply the mark sets that both routes compare and apply.
 */
package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.core.lists.ListItemTransaction
import com.ixlebex.pgfoundation.texteditor.models.MultiParagraph
import com.ixlebex.pgfoundation.texteditor.models.RichPiece
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksWithPiece
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.parser.LinkAttrs
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.utils.containsAll
import com.ixlebex.pgfoundation.texteditor.utils.createMarksMap
import com.ixlebex.pgfoundation.texteditor.utils.createMarksMapWith
import com.ixlebex.pgfoundation.texteditor.utils.endsWithLineBreak
import com.ixlebex.pgfoundation.texteditor.utils.indexOfFirst
import com.ixlebex.pgfoundation.texteditor.utils.intersect
import com.ixlebex.pgfoundation.texteditor.utils.isLineBreak

/**
 * This object handles document transactions related to formatting, which include:
 * list item toggles, format marks, and link marks.
 */
object FormatTransaction {
    /**
     * Both branches return a flag paired with a range. On the marks branch the flag reports
     * whether anything was written, and the range is always the input range unchanged.
     */
    fun updateDocument(
        controller: TextEditorController,
        prevFormatMarks: Map<String, Mark>,
        formatMarks: Map<String, Mark>,
        prevListItem: TextEditorListItem,
        listItem: TextEditorListItem,
        range: TextEditorRange,
        transactionType: TransactionType,
        onListItemChanged: (() -> Unit)? = null
    ): Pair<Boolean, TextEditorRange> {
        // If the list item is different from the prev one, only
        // toggle the paragraphs to ListItems.
        return if (prevListItem != listItem) {
            // onListItemChanged is only forwarded on this branch; mark toggles never invoke it.
            ListItemTransaction.toggleParagraphsToListItems(
                controller = controller,
                prevListItem = prevListItem,
                newListItem = listItem,
                range = range,
                onListItemChanged = onListItemChanged
            )
        } else {
            // Otherwise, treat it as a format mark or a link mark toggle.
            modifyMarks(
                controller,
                prevFormatMarks,
                formatMarks,
                range,
                transactionType
            )
        }
    }

    // Updates the marks for the range, either in a single piece or across multiple paragraphs.
    private fun modifyMarks(
        controller: TextEditorController,
        prevFormatMarks: Map<String, Mark>,
        formatMarks: Map<String, Mark>,
        range: TextEditorRange,
        transactionType: TransactionType
    ): Pair<Boolean, TextEditorRange> {
        val min = range.min
        val max = range.max
        // The query is widened by one position on each side, so pieces bordering the range can
        // come back alongside it. The single-piece handlers treat a list of 2 or 3 entries as the
        // edited piece plus these neighbours.
        val pieces = controller.pieceTable.getTextIn(min - 1, max + 1)
        // A result of -1 sends the work down the paragraph-by-paragraph path. Any other value is
        // the index of the one piece that is edited on its own.
        val modifyRange = pieces.indexOfFirst(min, max)

        // Only the single-piece path can turn this to false; the multi-paragraph path always
        // reports true.
        var perform = true
        if (modifyRange == -1) {
            // Paragraph groups and their clamped ranges are all computed from this one fetch,
            // before any of the updates below run.
            val multiParagraphs = createMultiParagraphs(pieces, range)
            for (multiParagraph in multiParagraphs) {
                modifyMultiplePieces(
                    controller = controller,
                    multiParagraph = multiParagraph,
                    prevFormatMarks = prevFormatMarks,
                    formatMarks = formatMarks,
                    transactionType = transactionType
                )
            }
        } else {
            // prevFormatMarks plays no part here. For a link, the piece's own marks gain or lose
            // the link mark; for a format, the piece keeps its link marks and takes formatMarks.
            val marksMap = createNewMarks(transactionType, pieces[modifyRange].item.model.marks, formatMarks)
            perform = modifyOnePiece(
                controller = controller,
                root = pieces,
                rootIndex = modifyRange,
                formatMarks = marksMap,
                range = range,
                transactionType
            )
        }
        // The caller receives the range it passed in, not the span that was actually rewritten,
        // which may have grown by merging with neighbours.
        return Pair(perform, range)
    }

    /**
     * Returns false without writing when the piece is a decorator, or when the fetched list has
     * more than three entries.
     */
    private fun modifyOnePiece(
        controller: TextEditorController,
        root: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>,
        rootIndex: Int,
        formatMarks: Map<String, Mark>,
        range: TextEditorRange,
        transactionType: TransactionType
    ): Boolean {
        val pieceText = root[rootIndex].item.model.text
        val skip = root[rootIndex].item.model.isDecorator ||
            (pieceText.isEmpty() && pieceText.isLineBreak())
        // Decorator pieces are left untouched and reported as not performed.
        if (skip) return false

        // The fetched list size picks the handler: 1 means the piece alone, 2 means the piece and
        // one neighbour, 3 means left neighbour, piece and right neighbour.
        when (root.size) {
            1 -> modifyPieceWithoutNeighbor(
                controller = controller,
                element = root,
                marks = formatMarks,
                range = range,
                transactionType = transactionType
            )
            2 -> modifyPieceWithOneNeighbor(
                controller = controller,
                elements = root,
                marks = formatMarks,
                range = range,
                transactionType = transactionType
            )
            // The three-piece handler takes no transactionType, so link and format changes are
            // merged the same way there.
            3 -> modifyPieceWithBothNeighbors(
                controller = controller,
                elements = root,
                formatMarks = formatMarks,
                range = range
            )
            else -> return false
        }

        // True means one of the three handlers ran and issued its update.
        return true
    }

    /**
     * Cuts the fetched pieces into groups that each end at a piece whose text ends in a line
     * break. Each group's range is clamped to the selection. For example, with a selection of
     * 5..20, a paragraph spanning 0..12 gets 5..12, and the next paragraph spanning 12..30 gets
     * 12..20.
     */
    private fun createMultiParagraphs(
        models: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>,
        range: TextEditorRange
    ): List<MultiParagraph> {
        val multiList = mutableListOf<MultiParagraph>()
        val innerList = mutableListOf<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>()
        val max = range.max
        val min = range.min

        for ((head, tail) in models) {
            // Decorator pieces never join a group, but the line-break check below still runs for
            // them.
            if (!head.piece.isDecorator()) {
                innerList.add(TextEditorMarksOffset(head, tail))
            }

            if (head.model.text.endsWithLineBreak()) {
                // The start is clamped up to the selection's min, so text before the selection in
                // the first paragraph is not reformatted.
                val startIndex = if (innerList.first().item.piece.offsetInDocument < min) {
                    min
                } else {
                    innerList.first().item.piece.offsetInDocument
                }
                // The group ends where its last piece ends (its offset plus its length), clamped
                // down to the selection's max.
                val lastIndex = innerList.last().item.piece.offsetInDocument + innerList.last().item.piece.length
                val endIndex = if (lastIndex < max) {
                    lastIndex
                } else {
                    max
                }
                multiList.add(
                    MultiParagraph(
                        range = TextEditorRange(startIndex, endIndex),
                        texts = innerList.toMutableList()
                    )
                )
                // The group was stored as a copy via toMutableList, so clearing the working list
                // here leaves the stored group intact.
                innerList.clear()
            }
        }

        // In case there is content not terminated with a line break.
        if (innerList.isNotEmpty()) {
            // Content that is not terminated by a line break gets the same clamping, as a final
            // group.
            val startIndex = if (innerList.first().item.piece.offsetInDocument >= min) {
                innerList.first().item.piece.offsetInDocument
            } else {
                min
            }
            val endIndex = innerList.last().item.piece.offsetInDocument + innerList.last().item.piece.length
            multiList.add(
                MultiParagraph(
                    range = TextEditorRange(startIndex, if (endIndex < max) endIndex else max),
                    texts = innerList.toMutableList()
                )
            )
            innerList.clear()
        }

        val result = mutableListOf<MultiParagraph>()

        // Collapsed groups are dropped, except a group made of one line-break piece, so an empty
        // line inside the selection is still formatted. For example, a paragraph starting exactly
        // at max clamps to max..max and is skipped.
        multiList.forEach {
            if (it.range.collapsed) {
                if (it.texts.size == 1 && it.texts.first().item.model.text.isLineBreak()) {
                    result.add(it)
                }
            } else {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Builds a single update for a piece that has no neighbours in the fetched list. The triple
     * holds the update's offset, its length and the replacement model.
     */
    private fun modifyPieceWithoutNeighbor(
        controller: TextEditorController,
        element: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>,
        marks: Map<String, Mark>,
        range: TextEditorRange,
        transactionType: TransactionType
    ) {
        val item = element.first().item
        val piece = item.piece
        val model = item.model
        val offset = piece.offsetInDocument
        val (i, j, k) = when (transactionType) {
            is TransactionType.Link -> {
                // A piece that already carries a link is rewritten whole with the new marks, so
                // replacing or removing a link always covers the entire linked piece.
                if (model.marks.any { it is LinkMark }) {
                    Triple(offset, piece.length, model.copy(marks = marks.values.toSet()))
                } else {
                    // When the range covers only part of the piece, only that slice is replaced.
                    // For example, with a piece at 10 holding "hello world" and a range of 16..21,
                    // the slice is substring(6, 11) = "world", and the update is offset 16, length
                    // 5.
                    if (offset != range.min || range.max != piece.length + offset) {
                        val markWithPieceText = model.text.substring(
                            range.min - offset,
                            (range.min - offset) + range.length
                        )
                        Triple(
                            range.min,
                            range.length,
                            model.copy(text = markWithPieceText, marks = marks.values.toSet())
                        )
                    } else {
                        Triple(offset, piece.length, model.copy(marks = marks.values.toSet()))
                    }
                }
            }
            is TransactionType.Format -> {
                // A format change always rewrites just the range slice. For example, with the same
                // piece and a range of 12..15, the update is offset 12, length 3, text "llo".
                val min = range.min
                val max = range.max
                val markWithPiece = model.copy(
                    text = model.text.substring(
                        min - offset,
                        max - offset
                    ),
                    marks = marks.values.toSet()
                )

                Triple(min, max - min, markWithPiece)
            }
        }

        controller.update(offset = i, length = j, model = k)
    }

    /**
     * Handles the edited piece plus one neighbour. When the neighbour already has every new mark
     * (link changes aside), the edited text is joined into a single piece with the neighbour's
     * text; otherwise only the range is rewritten.
     */
    private fun modifyPieceWithOneNeighbor(
        controller: TextEditorController,
        elements: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>,
        marks: Map<String, Mark>,
        range: TextEditorRange,
        transactionType: TransactionType
    ) {
        val min = range.min
        val max = range.max

        val modifyIndex = elements.indexOfFirst(min, max)
        // With exactly two entries this picks the other one. modifyIndex 0 gives neighbour 1 (to
        // the right), and modifyIndex 1 gives neighbour 0 (to the left).
        val neighborIndex = elements.size - modifyIndex - 1
        val neighbor = elements[neighborIndex].item
        val element = elements[modifyIndex].item
        val neighborMarks = neighbor.model.marks.createMarksMap()
        // Here the test is whether the neighbour's marks include all the new marks. The
        // three-piece handler checks in the opposite direction.
        val containsAll = neighborMarks.containsAll(marks)

        // A link change ignores both the neighbour and the range bounds, rewriting the element
        // from its own start over its own length.
        if (transactionType is TransactionType.Link) {
            // When the link mark is toggled, modify the entire node.
            controller.update(
                offset = element.piece.offsetInDocument,
                length = element.piece.length,
                model = element.model.copy(marks = marks.values.toSet())
            )
        } else {
            if (neighborIndex < modifyIndex) {
                val offset = if (neighbor.model.isDecorator) {
                    // When the neighbor is a not editable node like embed,
                    // start at the range itself.
                    min
                } else {
                    // In other cases, extend the modify range to the neighbor.
                    neighbor.piece.offsetInDocument
                }
                // The edited text starts at the element's first character and is max - min
                // characters long.
                val text = element.model.text.substring(0, max - min)
                // Merge the neighbor text unless the neighbor is a decorator.
                val newText = if (neighbor.model.isDecorator) {
                    text
                } else {
                    neighbor.model.text + text
                }
                // When merging to the left, the span from the neighbour's start through max is
                // replaced by the neighbour's model carrying the joined text. For example, with a
                // neighbour at 0 holding "ab", an element at 2 holding "cdef" and a range of 2..4,
                // the update is offset 0, length 4, text "abcd". The positional copy sets text and
                // marks and passes null as its third argument.
                if (containsAll) {
                    controller.update(
                        offset = offset,
                        length = max - offset,
                        model = neighbor.model.copy(
                            newText,
                            marks.values.toSet(),
                            null
                        )
                    )
                } else {
                    // Without a match, only min..max is replaced, keeping the element's model with
                    // the new marks.
                    controller.update(
                        offset = min,
                        length = max - min,
                        model = element.model.copy(
                            text = text,
                            marks = marks.values.toSet()
                        )
                    )
                }
            } else {
                // For a right neighbour, the edited text runs from min to the element's end.
                val text = element.model.text.substring(min - element.piece.offsetInDocument)
                val newText = if (neighbor.model.isDecorator) {
                    text
                } else {
                    text + neighbor.model.text
                }
                // The replaced length is the joined text's length, so a non-decorator neighbour is
                // absorbed. For example, with an element at 0 holding "abcd", a neighbour at 4
                // holding "ef" and a range of 2..4, the update is offset 2, length 4, text "cdef".
                if (containsAll) {
                    val updateContent = element.model.copy(
                        text = newText,
                        marks = marks.values.toSet()
                    )
                    controller.update(
                        offset = min,
                        length = updateContent.text.length,
                        model = updateContent
                    )
                } else {
                    // Without a match, the text from min to the element's end is written, but the
                    // replaced length is only max - min.
                    controller.update(
                        offset = min,
                        length = max - min,
                        model = element.model.copy(
                            text = text,
                            marks = marks.values.toSet()
                        )
                    )
                }
            }
        }
    }

    /**
     * Expects exactly three entries, destructured as left neighbour, edited piece and right
     * neighbour. Here the test is whether the new marks include all of a neighbour's marks, and
     * each neighbour that passes has its text joined in. A decorator neighbour contributes no
     * text.
     */
    private fun modifyPieceWithBothNeighbors(
        controller: TextEditorController,
        elements: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>,
        formatMarks: Map<String, Mark>,
        range: TextEditorRange
    ) {
        val min = range.min
        val max = range.max

        val (leftModel, text, rightModel) = elements

        val containsAllLeft =
            formatMarks.containsAll(leftModel.item.model.marks.createMarksMap())
        val containsAllRight =
            formatMarks.containsAll(rightModel.item.model.marks.createMarksMap())

        when {
            // Both sides pass. For example, with "ab" at 0, "cd" at 2 and "ef" at 4, the update is
            // offset 0, length 6, text "abcdef". A decorator on the left instead starts the update
            // at min with no extra length.
            containsAllLeft && containsAllRight -> {
                val textSymbol =
                    if (rightModel.item.model.isDecorator) "" else rightModel.item.model.text

                val (offset, length, newText) = if (leftModel.item.model.isDecorator) {
                    Triple(min, 0, "")
                } else {
                    val offset = leftModel.item.piece.offsetInDocument
                    Triple(offset, leftModel.item.model.text.length, leftModel.item.model.text)
                }

                controller.update(
                    offset = offset,
                    length = length + text.item.model.text.length + textSymbol.length,
                    model = text.item.model.copy(
                        text = newText + text.item.model.text + textSymbol,
                        marks = formatMarks.values.toSet()
                    )
                )
            }
            // Only the left side passes. The update spans from the left neighbour's start through
            // max; with the example above, that is offset 0, length 4, text "abcd".
            containsAllLeft -> {
                val (offset, leftText) = if (leftModel.item.model.isDecorator) {
                    Pair(min, "")
                } else {
                    Pair(
                        leftModel.item.piece.offsetInDocument,
                        leftModel.item.model.text
                    )
                }

                controller.update(
                    offset = offset,
                    length = max - offset,
                    model = text.item.model.copy(
                        text = leftText + text.item.model.text,
                        marks = formatMarks.values.toSet()
                    )
                )
            }
            // Only the right side passes. The update ends where the right neighbour's text ends;
            // with min 2 in the example, that is offset 2, length 4, text "cdef". A decorator on
            // the right ends the span at its start, and no text is added.
            containsAllRight -> {
                val (offset, rightText) = if (rightModel.item.model.isDecorator) {
                    Pair(rightModel.item.piece.offsetInDocument, "")
                } else {
                    Pair(
                        rightModel.item.piece.offsetInDocument + rightModel.item.model.text.length,
                        rightModel.item.model.text
                    )
                }

                controller.update(
                    offset = min,
                    length = offset - min,
                    model = text.item.model.copy(
                        text.item.model.text + rightText,
                        formatMarks.values.toSet(),
                        null
                    )
                )
            }
            else -> {
                // Neither side passes. min..max is replaced with the middle piece's full text and
                // the new marks.
                controller.update(
                    offset = min,
                    length = max - min,
                    model = text.item.model.copy(marks = formatMarks.values.toSet())
                )
            }
        }
    }

    /**
     * Narrows a paragraph group to the pieces that intersect its range. As neighbours, it takes
     * the last piece at or before the first such piece, and the first piece at or after the last
     * one, provided neither is itself in the intersecting set.
     */
    private fun modifyMultiplePieces(
        controller: TextEditorController,
        multiParagraph: MultiParagraph,
        prevFormatMarks: Map<String, Mark>,
        formatMarks: Map<String, Mark>,
        transactionType: TransactionType
    ) {
        if (multiParagraph.isEmpty()) return
        val range = multiParagraph.range
        val texts = multiParagraph.texts
        val nodes = texts.filter { texts ->
            texts.intersect(range.min, range.max)
        }

        val offsets = nodes.map { it.item.piece.offsetInDocument }
        // The fallback of 0 only applies when nothing intersects, and in that case the guard below
        // skips the update entirely.
        val exclusiveLeftNodeIndex = nodes.firstOrNull()?.item?.piece?.offsetInDocument ?: 0
        val exclusiveLeftNode = texts.lastOrNull {
            it.item.piece.offsetInDocument <= exclusiveLeftNodeIndex &&
                !offsets.contains(it.item.piece.offsetInDocument)
        }

        val exclusiveRightIndex = nodes.lastOrNull()?.item?.piece?.offsetInDocument ?: 0
        val exclusiveRightNode = texts.firstOrNull {
            it.item.piece.offsetInDocument >= exclusiveRightIndex &&
                !offsets.contains(it.item.piece.offsetInDocument)
        }

        if (nodes.isNotEmpty()) {
            modifyMultiplePiecesWithNeighbors(
                controller = controller,
                centralElements = nodes,
                left = exclusiveLeftNode,
                right = exclusiveRightNode,
                prevFormatMarks = prevFormatMarks,
                formatMarks = formatMarks,
                range = range,
                transactionType = transactionType
            )
        }
    }

    /**
     * Builds a list of pending (offset, model) pieces from left to right, folding each piece into
     * the previous one when the previous marks already contain its new marks. The pending pieces
     * are written at the end. localMin, and later the fold's sum, track where the last pending
     * piece ends.
     */
    private fun modifyMultiplePiecesWithNeighbors(
        controller: TextEditorController,
        centralElements: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>,
        left: TextEditorMarksOffset<TextEditorMarksModel, RichPiece>?,
        right: TextEditorMarksOffset<TextEditorMarksModel, RichPiece>?,
        prevFormatMarks: Map<String, Mark>,
        formatMarks: Map<String, Mark>,
        range: TextEditorRange,
        transactionType: TransactionType
    ) {
        val min = range.min
        val max = range.max
        val newPieces = mutableListOf<Pair<Int, TextEditorMarksModel>>()
        val firstItem = centralElements.first().item
        // With a left neighbour, its marks (or prevFormatMarks for a format change) decide whether
        // the first piece joins it. The first piece's new marks are built starting from an empty
        // set.
        val localMin = when (left != null) {
            true -> {
                val (leftMarksMap, newFirstMarksMap) = createMarkMaps(
                    prevItemMarks = left.item.model.marks.toList(),
                    prevFormatMarks = prevFormatMarks,
                    currentItem = firstItem,
                    transactionType = transactionType,
                    currentItemMarks = createNewMarks(transactionType, setOf(), formatMarks)
                )
                // Joining starts the run at the left neighbour. For example, with a left neighbour
                // at 0 holding "ab" and a first piece holding "cd", the pending entry is (0,
                // "abcd") and the run ends at 4.
                if (leftMarksMap.containsAll(newFirstMarksMap)) {
                    val leftMin = left.item.piece.offsetInDocument
                    val updateLeftModel = left.item.model.copy(
                        text = left.item.model.text + firstItem.model.text
                    )
                    newPieces.add(leftMin to updateLeftModel)
                    leftMin + updateLeftModel.text.length
                } else {
                    // Otherwise, the first piece's full text is placed at min under its new marks.
                    newPieces.add(min to firstItem.model.copy(marks = newFirstMarksMap.values.toSet()))
                    min + firstItem.model.text.length
                }
            }
            false -> {
                // Without a left neighbour, the first piece is clipped to the range. A lone piece
                // takes just the min..max slice; otherwise the text runs from min to the piece's
                // end. For example, with a piece at 0 holding "hello" and a range of 2..4, the
                // text is "ll".
                val centralElementText = when (centralElements.size == 1) {
                    true -> firstItem.model.text.substring(
                        min - firstItem.piece.offsetInDocument,
                        (min - firstItem.piece.offsetInDocument) + max - min
                    )
                    false -> firstItem.model.text.substring(min - firstItem.piece.offsetInDocument)
                }

                // Get formatted marks based on current new format marks.
                val firstUpdatedMarks = createMarkMaps(
                    prevItemMarks = firstItem.piece.marks.toList(),
                    prevFormatMarks = prevFormatMarks,
                    currentItem = firstItem,
                    currentItemMarks = createNewMarks(transactionType, firstItem.piece.marks, formatMarks),
                    transactionType = transactionType
                )
                val firstMarks = firstUpdatedMarks.second

                // Get original marks of the model and of the piece.
                val prevMarks = firstItem.model.marks
                val pieceMarks = firstItem.piece.marks

                val marks = when {
                    // A line break node keeps the marks of its piece.
                    centralElementText.isLineBreak() -> pieceMarks
                    // Keep the model's marks when they already contain all the new marks.
                    prevMarks.createMarksMap().containsAll(firstMarks) -> prevMarks
                    // Otherwise use the new marks.
                    else -> firstMarks.values.toList()
                }.toSet()

                newPieces.add(min to firstItem.model.copy(text = centralElementText, marks = marks))

                min + centralElementText.length
            }
        }

        // Each later piece pops the last pending entry and either extends it or is pushed back
        // after it. sum is the end offset of that last pending entry.
        centralElements.drop(1).fold(localMin) { sum, (head) ->
            val (prevOffset, prevModel) = newPieces.removeLast()

            val prevMarksMap = prevModel.marks.createMarksMap()

            val newMarksMap = createMarkMaps(
                prevItemMarks = head.model.marks.toList(),
                prevFormatMarks = prevFormatMarks,
                currentItem = head,
                transactionType = transactionType,
                currentItemMarks = createNewMarks(transactionType, head.model.marks, formatMarks)
            ).second

            val offsetInDocument = head.piece.offsetInDocument
            // The piece is cut at max. For example, with a piece at 8 holding "world" and a max of
            // 10, the text is "wo".
            val text = if (head.model.text.length + offsetInDocument <= max) {
                head.model.text
            } else {
                head.model.text.substring(0, max - offsetInDocument)
            }

            if (prevMarksMap.containsAll(newMarksMap)) {
                // The pending entry's start is recomputed as its end minus its length. For
                // example, with a pending entry (2, "cd"), a sum of 4 and a head "ef", the result
                // is (2, "cdef") and the fold returns 6.
                val textLength = sum - prevModel.text.length
                val newPrevModel = prevModel.copy(text = prevModel.text + text)
                newPieces.add(textLength to newPrevModel)
                val textLength2 = newPrevModel.text.length
                textLength + textLength2
            } else {
                // On a mismatch, the popped entry goes back unchanged and the new piece starts
                // where it ended.
                newPieces.addAll(
                    listOf(
                        prevOffset to prevModel,
                        sum to head.model.copy(text = text, marks = newMarksMap.values.toSet())
                    )
                )
                val textLength = text.length
                sum + textLength
            }
        }

        when {
            // The right neighbour is appended when the last pending marks contain its own current
            // marks. The offset is unchanged; only the text grows.
            right != null -> {
                val prevPiece = newPieces.removeLast()

                val prevMarksMap = prevPiece.second.marks.createMarksMap()

                val newMarksMap = right.item.model.marks.createMarksMap()

                if (prevMarksMap.containsAll(newMarksMap)) {
                    val newPrevModel = prevPiece.second.copy(text = prevPiece.second.text + right.item.model.text)
                    newPieces.add(prevPiece.copy(second = newPrevModel))
                } else {
                    newPieces.add(prevPiece)
                }
            }
            else -> {}
        }

        // Each pending entry is written with its full text length as the replaced length, so
        // merged neighbour text is replaced together with the formatted text.
        newPieces.forEach {
            controller.update(offset = it.first, length = it.second.text.length, model = it.second)
        }
    }

    /**
     * This function creates the formatting mark maps.
     *
     * The first map holds the marks to compare against: the previous format marks
     * for a format transaction, otherwise the marks of the previous item.
     * The second map holds the new marks of the current item.
     */
    private fun createMarkMaps(
        prevItemMarks: List<Mark>,
        prevFormatMarks: Map<String, Mark>,
        currentItem: TextEditorMarksWithPiece<TextEditorMarksModel, RichPiece>,
        currentItemMarks: Map<String, Mark> = emptyMap(),
        transactionType: TransactionType
    ): Pair<Map<String, Mark>, Map<String, Mark>> {
        // A format change compares against the marks that were active before the change; a link
        // change compares against the marks the previous piece really has.
        val prevItemMarksMap = when (transactionType) {
            // If transaction type is FORMAT, choose the previous formatting marks.
            TransactionType.Format -> prevFormatMarks
            // Otherwise, choose marks which the previous item is actually formatted with.
            else -> prevItemMarks.createMarksMap()
        }
        // createMarksMapWith combines the item's current marks with the comparison map and
        // currentItemMarks. Its result is the second element of the pair.
        val newMarksMap = currentItem.model.marks.createMarksMapWith(
            prevMarks = prevItemMarksMap,
            currentMarks = currentItemMarks
        )
        return Pair(prevItemMarksMap, newMarksMap)
    }

    /**
     * Derives the full mark set a piece should end with.
     */
    private fun createNewMarks(
        transactionType: TransactionType,
        currentMarks: Set<Mark>,
        formatMarks: Map<String, Mark>
    ): Map<String, Mark> {
        return when (transactionType) {
            is TransactionType.Link -> {
                // A non-empty href adds a link mark built from it; an empty href removes every
                // link mark, which unlinks the text.
                if (transactionType.href.isNotEmpty()) {
                    val newLinkMark = LinkMark(LinkAttrs(transactionType.href))
                    // The incoming set is copied first, so the caller's marks are not modified.
                    currentMarks.toMutableSet().let {
                        it.add(newLinkMark)
                        it.toSet().createMarksMap()
                    }
                } else {
                    (currentMarks.toMutableSet().let {
                            it.removeAll { mark -> mark is LinkMark }
                            it.toSet()
                        }).createMarksMap()
                }
            }
            else -> {
                // Keep only the link marks and add the format marks.
                (currentMarks.filter { it is LinkMark }).createMarksMap() +
                        formatMarks
            }
        }
    }
}
