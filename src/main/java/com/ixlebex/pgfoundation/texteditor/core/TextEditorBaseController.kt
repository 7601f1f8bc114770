package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksWithOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRangeMarkModel
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.utils.MarkSearchType

/**
 * Controller interface responsible to managing texts model actions,
 * mainly text manipulations actions (Insert, Update, Delete),
 * and maintain models inside the model hierachy and visibility.
 */
interface TextEditorBaseController {

    /**
     * Entire text
     */
    val text: String

    /**
     * List of all marks inside document
     */
    val marks: List<TextEditorRangeMarkModel>

    /**
     * Add a model in an offset position.
     * @property model Model to insert
     * @property offset Offset in document
     */
    fun insert(model: TextEditorMarksModel, offset: Int): Boolean

    /**
     * Retrieve a model inserted in offset.
     * @property offset Offset in document
     */
    fun getTextInOffset(offset: Int): TextEditorMarksModel

    /**
     * Retrieve a model inside start to end offsets.
     * @property start Offset start
     * @property end Offset end
     */
    fun getTextInRange(start: Int, end: Int): List<TextEditorMarksWithOffset>

    /**
     * Find an eventual link inside start to end offsets.
     * @property start Offset start
     * @property end Offset end
     */
    fun getLink(start: Int, end: Int): String?

    /**
     * Look for mark type inside start to end offsets
     * @property start Offset start
     * @property end Offset end
     */
    fun getMarksWithType(start: Int, end: Int): MarkSearchType

    /**
     * Retrieve a model inserted in offset with its text,
     * offset and mark information.
     * @property offset Offset in document
     */
    fun getTextAt(offset: Int): TextEditorMarksModel

    /**
     * Update a model inside the given range.
     * @property offset Offset start
     * @property length Length of the range
     * @property model Formatting model to update
     */
    fun update(offset: Int, length: Int, model: TextEditorMarksModel): Boolean

    /**
     * Delete text content inside the given range.
     * @property offset Offset start
     * @property length Length of the range
     */
    fun delete(offset: Int, length: Int): Boolean

    /**
     * Represent the model a JSON string
     */
    fun toJson(): String

    /**
     * Feed model with JSON string
     */
    fun loadWith(json: String)

    /**
     * Function to update all document
     */
    fun updateDocument(
        prevFormatMarks: Map<String, Mark>,
        formatMarks: Map<String, Mark>,
        prevListItem: TextEditorListItem,
        listItem: TextEditorListItem,
        range: TextEditorRange,
        transactionType: TransactionType,
        onListItemChanged: (() -> Unit)? = null
    ): Pair<Boolean, TextEditorRange>

    /**
     * Update key marks visibility when new text is included
     * @property offset Offset that text is added
     */
    fun onDecoratorChange(offset: Int): Boolean

    /**
     * Identify if inside selectio are decorators enabled
     * @property start Offset start
     * @property end Offset end
     */
    fun containsDecorator(start: Int, end: Int): Pair<Boolean, TextEditorRange>
}
