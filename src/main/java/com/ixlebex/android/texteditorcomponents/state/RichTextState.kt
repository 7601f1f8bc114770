/*
 * Keeps the Compose-side state of a rich text editor in step with a document controller that owns
 * the text and its marks. Edits from the text field enter through onTextFieldChange. It compares
 * the incoming value with the last rendered one, turns the difference into an add, remove or
 * replace action, and hands that action to TextTransaction. Toolbar edits go through updateMarks,
 * updateColor and updateLink, which call the controller's updateDocument directly. After each
 * accepted change, the annotated string is rebuilt from the controller's marks, and
 * textFieldValue, selection and visualTransformation are reset from it. setup must run before any
 * edits, because it loads the JSON into the controller.
 */
package com.ixlebex.android.texteditorcomponents.state

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.texteditorcomponents.utils.createStyle
import com.ixlebex.android.texteditorcomponents.utils.save
import com.ixlebex.pgfoundation.texteditor.components.color.TextEditorColorState
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatState
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import com.ixlebex.pgfoundation.texteditor.core.TextActionModel
import com.ixlebex.pgfoundation.texteditor.core.TextEditorBaseController
import com.ixlebex.pgfoundation.texteditor.core.TextEditorController
import com.ixlebex.pgfoundation.texteditor.core.TransactionType
import com.ixlebex.pgfoundation.texteditor.core.textActions.TextTransaction
import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRangeMarkModel
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleAttrs
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleMark
import com.ixlebex.pgfoundation.texteditor.utils.MarkSearchType
import com.ixlebex.pgfoundation.texteditor.utils.createMarksMap

/**
 * This class represents the state of the TextEditor. It can be converted to a JSON string.
 *
 * Call [onTextFieldChange] when the user makes changes in the editor
 */
class RichTextState(
    private val json: String,
    private val controller: TextEditorBaseController
) {
    companion object {
        /**
         * Saves a four-entry list: the field text, the selection, the controller as a one-entry
         * list holding its JSON, and the document JSON. restore reads the entries back by the same
         * indices, so the order here and in restore must match.
         */
        val Saver: Saver<RichTextState, Any> = Saver(
            save = {
                arrayListOf(
                    it.textFieldValue.text.save(),
                    it.selection.save(TextRangeSaver, this),
                    it.controller.save(ControllerSaver, this),
                    it.toJson().save()
                )
            },
            restore = {
                (it as List<Any?>).let {
                    val text = (it[0] as String?)!!
                    // a saved false or null entry restores as null
                    val rangeValue = it[1]
                    val range = if (rangeValue == false || rangeValue == null) {
                        null
                    } else {
                        TextRangeSaver.restore(rangeValue)
                    }
                    val value = TextFieldValue(
                        text = text,
                        selection = range!!
                    )
                    val controllerValue = it[2]
                    val controller = if (controllerValue == false || controllerValue == null) {
                        null
                    } else {
                        ControllerSaver.restore(controllerValue)
                    }
                    val json = (it[3] as String?)!!
                    // The restored controller has already loaded its JSON, so setup is not called.
                    // Instead, the annotated string is rebuilt from its marks, and the saved
                    // selection is kept through textFieldValue.
                    val richTextState = RichTextState(
                        json = json,
                        controller = controller!!
                    )
                    richTextState.textFieldValue = value
                    richTextState.updateAnnotatedString(richTextState.textFieldValue)
                    richTextState
                }
            }
        )

        /**
         * Stores only the controller's JSON. restore always creates a TextEditorController and
         * loads that JSON into it, whatever controller type was saved.
         */
        private val ControllerSaver: Saver<TextEditorBaseController, Any> = Saver(
            save = {
                arrayListOf(
                    it.toJson()
                )
            },
            restore = {
                val ar = it as List<Any?>
                TextEditorController().also {
                    it.loadWith((ar[0] as String?)!!)
                }
            }
        )

        /**
         * Stores a range as a two-entry list of start and end. restore needs both entries to be
         * non-null Ints.
         */
        private val TextRangeSaver: Saver<TextRange, Any> = Saver(
            save = {
                arrayListOf(
                    it.start.save(),
                    it.end.save()
                )
            },
            restore = {
                (it as List<Any?>).let {
                    TextRange(
                        start = (it[0] as Int?)!!,
                        end = (it[1] as Int?)!!
                    )
                }
            }
        )


        /**
         * Wraps every paragraph in both the editor and viewer renderings: left aligned, 1.8em line
         * height, and the paragraph line-break strategy.
         */
        internal val DefaultParagraphStyle = ParagraphStyle(
            textAlign = TextAlign.Left,
            lineHeight = 1.8.em,
            lineBreak = LineBreak.Paragraph
        )

    }

    /**
     * The text field draws this instead of its own text. updateAnnotatedString replaces it after
     * each change, so the shown styling follows the controller.
     */
    internal var visualTransformation by mutableStateOf<VisualTransformation>(
        VisualTransformation.None
    )

    /**
     * Its text is taken from the rebuilt annotated string, so the field holds spaces where the
     * controller's text has newlines.
     */
    var textFieldValue by mutableStateOf(value = TextFieldValue())
        private set

    /**
     * returns the annotated string [Pair] and the inline composables.
     */
    @OptIn(ExperimentalTextApi::class)
    val annotatedStringForViewer: Pair<AnnotatedString, Map<String, InlineTextContent>>
        get() {
            // Rebuilt from the controller on every read; nothing is cached.
            return createViewerAnnotatedString()
        }

    /**
     * Range the toolbar actions apply to. It takes the range returned by the controller after each
     * update, and the field's selection when only the cursor moves.
     */
    internal var selection by mutableStateOf(
        value = TextRange.Zero
    )
        private set

    internal var type by mutableStateOf<Action>(Action.None)
        private set

    /**
     * During onTextFieldChange this holds the incoming value, while textFieldValue still holds the
     * last rendered one. At the end of each call it is set equal to textFieldValue.
     */
    private var prevTextFieldValue = textFieldValue.copy(text = controller.text)

    private var annotatedString by mutableStateOf(value = AnnotatedString(text = ""))

    val composition: TextRange? get() = textFieldValue.composition

    /**
     * Here prevTextFieldValue is the incoming value and textFieldValue is the old one.
     */
    private val isTyping: Boolean
        get() {
            // The TextField doesn't provide any event info except the TextFieldValue
            // In most cases, when the prevValue and the newValue selections are collapsed,
            // the user is typing in the editor
            return prevTextFieldValue.selection.collapsed
                    && textFieldValue.selection.collapsed
        }

    private val lineBreak = "\n"

    /**
     * True when the old value had a selected range and the incoming one has a collapsed cursor, as
     * when a paste or a deletion replaces the selection.
     */
    private val isUsingClipboard: Boolean
        get() {
            return prevTextFieldValue.selection.collapsed && !textFieldValue.selection.collapsed
        }

    /**
     * Must run before edits. It parses the JSON into the controller, places the cursor at the
     * start, and renders the styled text.
     */
    internal fun setup() {
        // parse JSON and load marks
        controller.loadWith(json)
        val text = controller.text
        // update UI
        textFieldValue = textFieldValue.copy(
            text = text,
            selection = TextRange.Zero
        )
        updateAnnotatedString(textFieldValue)
    }

    /**
     * return json string of the editor state
     */
    fun toJson(): String {
        return controller.toJson()
    }

    fun updateLink(link: TextEditorLinkState) {
        // Applies the link to link.selection rather than to this state's selection. Empty format
        // maps and no list items on both sides leave only the link to change.
        val (isUpdated, editorRange) = controller.updateDocument(
            prevFormatMarks = emptyMap(),
            formatMarks = emptyMap(),
            prevListItem = TextEditorListItem.None,
            listItem = TextEditorListItem.None,
            range = link.selection,
            transactionType = TransactionType.Link(
                link = link.href
            )
        )
        // On success, the selection becomes the range the controller returns and the text is
        // re-rendered with it. When nothing changed, the state is left as it was.
        if (isUpdated) {
            selection = editorRange.toRange()
            updateAnnotatedString(textFieldValue.copy(selection = editorRange.toRange()))
        }
    }

    fun updateMarks(
        prevState: TextEditorFormatState,
        currState: TextEditorFormatState,
        onListItemChanged: (() -> Unit)? = null
    ) {
        // A negative selected index means no list item is active, which maps to
        // TextEditorListItem.None.
        val prevListItem = if (prevState.listBarItemSelectedIndex >= 0) {
            prevState.listBarItems[prevState.listBarItemSelectedIndex]
        } else TextEditorListItem.None
        val currListItem = if (currState.listBarItemSelectedIndex >= 0) {
            currState.listBarItems[currState.listBarItemSelectedIndex]
        } else TextEditorListItem.None

        // The controller compares the previous and current mark maps over the current selection.
        val (isUpdated, editorRange) = controller.updateDocument(
            prevFormatMarks = prevState.createMarksMap(),
            formatMarks = currState.createMarksMap(),
            prevListItem = prevListItem,
            listItem = currListItem,
            range = selection.toEditorRange(),
            transactionType = TransactionType.Format,
            onListItemChanged = onListItemChanged
        )
        if (isUpdated) {
            selection = editorRange.toRange()
            updateAnnotatedString(textFieldValue.copy(selection = editorRange.toRange()))
        }
    }

    fun updateColor(state: TextEditorColorState) {
        val marksWithType = controller.getMarksWithType(
            start = selection.start,
            end = selection.end
        )
        // With a chosen color, any existing TextStyleMark is dropped and one holding the color
        // value is added, so one style mark remains. With no color, the new marks are the old
        // ones, so both maps passed below are equal.
        val newMarks = state.selectedColor?.let { color ->
            marksWithType.marks.filter { it !is TextStyleMark }.plus(TextStyleMark(TextStyleAttrs(color.value)))
        } ?: marksWithType.marks

        // The same list item is passed on both sides, so only the style marks differ.
        val (isUpdated, editorRange) = controller.updateDocument(
            prevFormatMarks = marksWithType.marks.createMarksMap(),
            formatMarks = newMarks.createMarksMap(),
            prevListItem = marksWithType.listItem,
            listItem = marksWithType.listItem,
            range = selection.toEditorRange(),
            transactionType = TransactionType.Format,
            onListItemChanged = null
        )
        if (isUpdated) {
            selection = editorRange.toRange()
            updateAnnotatedString(textFieldValue.copy(selection = editorRange.toRange()))
        }
    }

    fun getLink(start: Int, end: Int): String? {
        return controller.getLink(start, end)
    }

    internal val selectedMarksWithType: MarkSearchType
        get() = controller.getMarksWithType(selection.start, selection.end)

    /**
     * Only a collapsed cursor is moved. When the controller reports a decorator there, the cursor
     * jumps to the decorator's end, so typing does not start inside it. Ranged selections are left
     * alone.
     */
    private fun checkDecorator(start: Int, end: Int) {
        val (containsDecorator, decoratorRange) = controller.containsDecorator(start, end)
        if (start == end && containsDecorator) {
            textFieldValue = textFieldValue.copy(
                selection = TextRange(decoratorRange.end)
            )
            selection = textFieldValue.selection
        }
    }

    /**
     * Call this method to handle the state change of the text editor
     * @param [newTextFieldValue] TextFieldValue that contains the text update and selection range
     * @param [marks] for new text added in the UI that contains formatting
     */
    fun onTextFieldChange(
        newTextFieldValue: TextFieldValue = prevTextFieldValue,
        marks: Set<Mark> = emptySet()
    ) {
        // From here on, the branches and the action helpers compare prevTextFieldValue (incoming)
        // with textFieldValue (last rendered).
        prevTextFieldValue = newTextFieldValue
        // text added
        if (newTextFieldValue.text.length > textFieldValue.text.length) {
            handleAddingText(marks)
        }
        // text removed
        else if (prevTextFieldValue.text.length < textFieldValue.text.length) {
            handleRemovingText()
        }
        // moving the cursors
        else if (prevTextFieldValue.text == textFieldValue.text &&
            prevTextFieldValue.selection != textFieldValue.selection
        ) {
            // Only the selection changed, so the incoming value is adopted without asking the
            // controller. checkDecorator may then push the cursor past a decorator.
            textFieldValue = prevTextFieldValue
            selection = textFieldValue.selection
            checkDecorator(
                start = textFieldValue.selection.start,
                end = textFieldValue.selection.end
            )
        }
        // text replaced with text of the same length
        else if (prevTextFieldValue.text != textFieldValue.text) {
            // Same length but different text, for example a selected word pasted over by a word of
            // equal length. createAddAction then picks TextUpdated when the old value had a range
            // selected.
            handleAddingText(marks)
        }
        // selecting a range, or applying styles by toolbar style
        else {
            // Same text and selection, for example only the composition changed. The text is
            // re-rendered from the controller with the incoming value, so its composition is kept.
            updateAnnotatedString(prevTextFieldValue)
        }
        // The incoming value is discarded once handled. Later calls that rely on the default
        // argument therefore receive the current TextFieldValue.
        prevTextFieldValue = textFieldValue
    }

    internal fun onFormatNavigate() {
        type = Action.FormatNavigate
    }

    internal fun onLinkNavigate() {
        type = Action.LinkNavigate
    }

    internal fun removeAction() {
        type = Action.None
    }

    /**
     * The controller must be a TextEditorController here, otherwise the cast throws. The re-render
     * keeps the incoming value's composition and uses the selection the controller returned.
     */
    private fun handleAddingText(marks: Set<Mark> = emptySet()) {
        val data = createAddAction(marks)

        val (isUpdated, editorRange) = TextTransaction.onTextUpdated(
            action = data,
            controller = controller as TextEditorController
        )

        if (isUpdated) {
            selection = editorRange.toRange()
            updateAnnotatedString(prevTextFieldValue.copy(selection = selection))
        }
    }

    /**
     * Same flow as handleAddingText, with the removal action and the same cast requirement.
     */
    private fun handleRemovingText() {
        val data = createRemoveAction()

        val (isUpdated, editorRange) = TextTransaction.onTextUpdated(
            action = data,
            controller = controller as TextEditorController
        )

        if (isUpdated) {
            selection = editorRange.toRange()
            updateAnnotatedString(
                prevTextFieldValue.copy(selection = selection)
            )
        }
    }

    /**
     * Rebuilds the whole styled text from the controller's marks, one DefaultParagraphStyle block
     * per paragraph.
     */
    private fun updateAnnotatedString(newTextFieldValue: TextFieldValue) {
        val paragraphs = createParagraphs()
        val builder = AnnotatedString.Builder()
        paragraphs.forEach { paragraph ->
            builder.withStyle(DefaultParagraphStyle) {
                paragraph.children.forEach { model ->
                    if (model.text.endsWith(lineBreak)) {
                        builder.withStyle(createStyle(model = model)) {
                            builder.append(text = model.text.dropLast(1))
                        }
                        builder.append(lineBreak.replace(lineBreak, " "))
                    } else {
                        withStyle(createStyle(model = model)) {
                            builder.append(model.text)
                        }
                    }
                }
            }
        }
        annotatedString = builder.toAnnotatedString()
        // Only the text is replaced. Selection and composition come from the argument.
        textFieldValue = newTextFieldValue.copy(text = annotatedString.text)

        // Ignores the text the field passes in and returns the prebuilt annotated string.
        // OffsetMapping.Identity fits because both texts have the same length.
        visualTransformation = VisualTransformation {
            TransformedText(
                text = annotatedString,
                offsetMapping = OffsetMapping.Identity
            )
        }
    }

    /**
     * Builds a read-only rendering plus the inline content map for a Text composable. Each mark is
     * keyed by its start and end, so a mark spanning 4 to 9 gets the key "4-9".
     */
    @OptIn(ExperimentalFoundationApi::class, ExperimentalTextApi::class)
    private fun createViewerAnnotatedString():
            Pair<AnnotatedString, Map<String, InlineTextContent>> {
        val paragraphs = createParagraphs()
        val inlineContentMap = mutableMapOf<String, InlineTextContent>()
        val builder = AnnotatedString.Builder()
        paragraphs.forEach { paragraph ->
            with(builder) {
                withStyle(DefaultParagraphStyle) {
                    paragraph.children.forEach { model ->
                        val suffix = "${model.start}-${model.end}"
                        val text = if (model.text.endsWith(lineBreak)) {
                            // Every newline in the mark is replaced by a space, not only the final
                            // one.
                            model.text.replace(lineBreak, " ")
                        } else {
                            model.text
                        }
                        // A task decorator becomes inline content. Its key goes into the text with
                        // the decorator's string as alternate text, and the map entry draws a
                        // checkbox in a 1.8em by 1.9em placeholder.
                        if (model.decorator is TextDecoratorModel.TaskDecoratorModel) {
                            // append decorators
                            val decorator = model.decorator
                            appendInlineContent(suffix, decorator.createDecoratorString())
                            val placeholder = Placeholder(
                                width = 1.8.em,
                                height = 1.9.em,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                            )
                            inlineContentMap[suffix] = InlineTextContent(placeholder) {
                                // onCheckedChange does nothing, so the checkbox only shows the
                                // decorator's checked value.
                                AlloyCheckBox.AlloyCheckBox(
                                    checked = decorator.checked,
                                    onCheckedChange = {},
                                    modifier = Modifier
                                        .padding(start = Dimens.spacingXS, end = Dimens.spacingM)
                                )
                            }
                        } else {
                            // The text is tagged with its key and carries its own text as the
                            // annotation. addStyle uses the mark's start and end rather than the
                            // builder's current length, and pop closes the annotation.
                            pushStringAnnotation(
                                tag = suffix,
                                annotation = text
                            )
                            append(text = text)
                            addStyle(style = createStyle(model), start = model.start, end = model.end)
                            pop()
                        }
                    }
                }
            }
        }
        return Pair(builder.toAnnotatedString(), inlineContentMap)
    }

    /**
     * Splits the controller's marks into paragraphs in order; a mark with isEndParagraph closes
     * the current group and belongs to it. Marks [a, b(end), c, d(end), e] give [a, b], [c, d] and
     * [e]. No marks give an empty list, and both renderings are then empty.
     */
    private fun createParagraphs(): MutableList<ParagraphInternal> {
        val currentMarks = mutableListOf<TextEditorRangeMarkModel>()
        val paragraphs = mutableListOf<ParagraphInternal>()
        controller.marks
            .forEach { model ->
                // isEndParagraph means split the marks into a new paragraph
                if (model.isEndParagraph) {
                    // A copy is stored because currentMarks is cleared and reused for the next
                    // paragraph.
                    val mCopy = currentMarks
                        .plus(model)
                        .toList()
                    paragraphs.add(ParagraphInternal(children = mCopy))
                    currentMarks.clear()
                } else {
                    currentMarks.add(model)
                }
            }
        // add the remaining marks into a new paragraph
        if (currentMarks.isNotEmpty()) {
            paragraphs.add(
                ParagraphInternal(
                    children = currentMarks
                        .toList()
                )
            )
            currentMarks.clear()
        }
        return paragraphs
    }

    private class ParagraphInternal(
        val children: List<TextEditorRangeMarkModel>
    )

    /**
     * Works out what was inserted by comparing the incoming value (prevTextFieldValue) with the
     * old one (textFieldValue).
     */
    private fun createAddAction(marks: Set<Mark> = emptySet()): TextActionModel {
        /**
         * Clipboard example: old "hello world" with 6 to 11 selected, incoming "hello abc" with
         * cursor 9. This gives removeLenght 5, the text "abc" taken from 6 to 9, and offset 6.
         */
        return when {
            // Typing example: old "abc" with cursor 3, incoming "abcd" with cursor 4. The
            // difference is 1 and the start is 3, so the inserted text is "d" at offset 3.
            isTyping -> TextActionModel.TextAdded(
                text = run {
                    // text is just added
                    val textLengthDifference = prevTextFieldValue.text.length - textFieldValue.text.length
                    // start of the inserted text, before the cursor position
                    val min = prevTextFieldValue.selection.min - textLengthDifference
                    prevTextFieldValue.text.substring(
                        startIndex = min,
                        endIndex = min + textLengthDifference
                    )
                },
                marks = marks,
                offset = prevTextFieldValue.selection.min - (prevTextFieldValue.text.length - textFieldValue.text.length),
                selection = prevTextFieldValue.selection.toEditorRange()
            )
            // This branch is reached when a range was selected and the incoming value has a
            // collapsed cursor. removeLenght is the length of the range that was selected
            // before the change.
            isUsingClipboard -> TextActionModel.TextUpdated(
                removeLenght = textFieldValue.selection.length,
                text = prevTextFieldValue.text.substring(
                    startIndex = textFieldValue.selection.min,
                    endIndex = prevTextFieldValue.selection.end
                ),
                offset = textFieldValue.selection.min,
                selection = prevTextFieldValue.selection.toEditorRange()
            )
            else -> {
                // Reached when the incoming selection is a range. The inserted text is taken as
                // the characters just before the incoming selection's start, as many as the text
                // grew by.
                TextActionModel.TextAdded(
                    text = run {
                        val textLengthDifference = prevTextFieldValue.text.length - textFieldValue.text.length
                        // start of the inserted text, before the cursor position
                        val min = prevTextFieldValue.selection.min - textLengthDifference
                        prevTextFieldValue.text.substring(
                            startIndex = min,
                            endIndex = min + textLengthDifference
                        )
                    },
                    offset = prevTextFieldValue.selection.min - (prevTextFieldValue.text.length - textFieldValue.text.length),
                    selection = prevTextFieldValue.selection.toEditorRange()
                )
            }
        }
    }

    /**
     * Removal: the length is the old length minus the incoming length, and the offset is the
     * incoming selection start. Backspace in "abcd" at cursor 4 gives "abc" with cursor 3, so
     * offset 3 and length 1.
     */
    private fun createRemoveAction(): TextActionModel {
        return when {
            isTyping -> {
                TextActionModel.TextRemoved(
                    offset = prevTextFieldValue.selection.min,
                    length = textFieldValue.text.length - prevTextFieldValue.text.length,
                    selection = textFieldValue.selection.toEditorRange()
                )
            }
            // Deleting a selection: old "hello world" with 6 to 11 selected, incoming "hello "
            // with cursor 6. This gives removeLenght 5 and an empty text from 6 to 6. Pasting
            // shorter text over the selection fills text instead.
            isUsingClipboard -> TextActionModel.TextUpdated(
                removeLenght = textFieldValue.selection.length,
                text = prevTextFieldValue.text.substring(
                    startIndex = textFieldValue.selection.min,
                    endIndex = prevTextFieldValue.selection.end
                ),
                offset = textFieldValue.selection.min,
                selection = prevTextFieldValue.selection.toEditorRange()
            )
            else -> {
                // Reached when the incoming selection is a range; it uses the same arithmetic as
                // the typing case.
                TextActionModel.TextRemoved(
                    offset = prevTextFieldValue.selection.min,
                    length = textFieldValue.text.length - prevTextFieldValue.text.length,
                    selection = textFieldValue.selection.toEditorRange()
                )
            }
        }
    }

    /**
     * Copies start and end unchanged; no ordering or bounds check is made.
     */
    private fun TextEditorRange.toRange(): TextRange {
        return TextRange(
            start = start,
            end = end
        )
    }

    /**
     * Inverse of toRange, also copying start and end as they are.
     */
    private fun TextRange.toEditorRange(): TextEditorRange {
        return TextEditorRange(
            start = start,
            end = end
        )
    }

    /**
     * Set by onFormatNavigate and onLinkNavigate and reset to None by removeAction; the state
     * holds one value at a time.
     */
    sealed class Action {
        data object None : Action()
        data object FormatNavigate : Action()
        data object LinkNavigate : Action()
    }
}
