/*
 * Tests TextEditorController and RichTextState on small one-paragraph documents given as JSON.
 * Each test edits through the controller, a text transaction or the text field callbacks. Most
 * then load the serialised result into a fresh controller, so they check what survives toJson and
 * loadWith and not only the in-memory state.
 */
package com.ixlebex.pgfoundation.texteditor

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.ixlebex.android.texteditorcomponents.state.RichTextState
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import com.ixlebex.pgfoundation.texteditor.core.TextActionModel
import com.ixlebex.pgfoundation.texteditor.core.TextEditorController
import com.ixlebex.pgfoundation.texteditor.core.TransactionType
import com.ixlebex.pgfoundation.texteditor.core.textActions.TextTransaction
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.parser.BoldMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TextEditorControllerTest {

    @Test
    fun boldOnPartOfAParagraphSurvivesSerialisingAndLoading() {
        val controller = TextEditorController()
        controller.loadWith(
            """{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Hello world"}]}]}"""
        )

        // Going from no marks to bold over the range 0 to 5 with a Format transaction should make
        // only "Hello" bold.
        val (performed, _) = controller.updateDocument(
            prevFormatMarks = emptyMap(),
            formatMarks = mapOf("bold" to BoldMark()),
            prevListItem = TextEditorListItem.None,
            listItem = TextEditorListItem.None,
            range = TextEditorRange(0, 5),
            transactionType = TransactionType.Format
        )
        // A new controller loads the JSON, so the split into a bold run and a plain run must be
        // present in the serialised document.
        val reloaded = TextEditorController().apply { loadWith(controller.toJson()) }

        assertTrue(performed)
        assertEquals(
            listOf("Hello" to listOf("bold"), " world" to emptyList<String>()),
            reloaded.marks.map { it.text to it.marks.map(Mark::type) }
        )
    }

    @Test
    fun removingBoldFromAWholeParagraphLeavesNoPartOfItBold() {
        val controller = TextEditorController()
        controller.loadWith(
            """{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","marks":[{"type":"bold"}],"text":"Hello"},{"type":"text","text":" world"}]}]}"""
        )

        // prevFormatMarks holds bold and formatMarks is empty, so the change over 0 to 11, the
        // whole "Hello world", removes bold, although in the source only "Hello" was bold.
        val (performed, _) = controller.updateDocument(
            prevFormatMarks = mapOf("bold" to BoldMark()),
            formatMarks = emptyMap(),
            prevListItem = TextEditorListItem.None,
            listItem = TextEditorListItem.None,
            range = TextEditorRange(0, 11),
            transactionType = TransactionType.Format
        )
        val reloaded = TextEditorController().apply { loadWith(controller.toJson()) }

        assertTrue(performed)
        // flatMap over all runs collects every mark left anywhere; an empty list means that no run
        // kept bold.
        assertEquals(
            emptyList<String>(),
            reloaded.marks.flatMap { it.marks.map(Mark::type) }
        )
    }

    @Test
    fun pastingOverASelectionReplacesItAndDeletingASelectionRemovesIt() {
        val controller = TextEditorController()
        controller.loadWith(
            """{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Hello world"}]}]}"""
        )
        // Kept so that the expected text can be built with the same string edits.
        val before = controller.text

        // Replacing the first 5 characters at offset 0 with "Howdy" is a paste over the selection
        // "Hello", and the text stays 11 characters long.
        val (pasted, _) = TextTransaction.onTextUpdated(
            TextActionModel.TextUpdated(removeLenght = 5, text = "Howdy", offset = 0, selection = TextEditorRange(5, 5)),
            controller
        )
        // Then the 6 characters from offset 5, " world", are removed with nothing inserted, which
        // leaves "Howdy".
        val (deleted, _) = TextTransaction.onTextUpdated(
            TextActionModel.TextUpdated(removeLenght = 6, text = "", offset = 5, selection = TextEditorRange(5, 5)),
            controller
        )

        assertTrue(pasted && deleted)
        // Both edits run on the same controller, so the second offset counts positions in the text
        // after the paste.
        assertEquals(before.replaceRange(0, 5, "Howdy").removeRange(5, 11), controller.text)
    }

    @Test
    fun pastingOverABackwardSelectionAndTypingOverOneSelectedCharacterEditTheText() {
        // setup() is called before any change; the edits then go through onTextFieldChange in the
        // way a text field would send them.
        val state = RichTextState(
            """{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Hello world"}]}]}""",
            TextEditorController()
        ).apply { setup() }

        // select "Hello" from its end back to its start, then paste "Hi" over it
        state.onTextFieldChange(state.textFieldValue.copy(selection = TextRange(5, 0)))
        // The new value replaces 0 to 5 with "Hi" and puts the cursor after it at 2, while the
        // previous selection was backward, starting at 5 and ending at 0.
        state.onTextFieldChange(TextFieldValue(state.textFieldValue.text.replaceRange(0, 5, "Hi"), TextRange(2)))
        // select "H" and type "J"
        state.onTextFieldChange(state.textFieldValue.copy(selection = TextRange(0, 1)))
        // Selecting 0 to 1 and replacing "H" with "J" gives "Ji world" with the cursor at 1.
        state.onTextFieldChange(TextFieldValue(state.textFieldValue.text.replaceRange(0, 1, "J"), TextRange(1)))

        assertEquals("Ji world", state.textFieldValue.text)
        // The second check reloads the state's JSON, so the edits must reach the document and not
        // only the field value.
        assertEquals("Ji world", TextEditorController().apply { loadWith(state.toJson()) }.text)
    }

    @Test
    fun linkingABackwardSelectionLinksItAndKeepsTheText() {
        val state = RichTextState(
            """{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Hello world"}]}]}""",
            TextEditorController()
        ).apply { setup() }

        // select "Hello" from its end back to its start, then link it
        state.onTextFieldChange(state.textFieldValue.copy(selection = TextRange(5, 0)))
        // The link state carries the same backward range as the field's selection, with its end
        // before its start.
        state.updateLink(TextEditorLinkState("Hello", "https://example.com", TextEditorRange(5, 0)))
        val reloaded = TextEditorController().apply { loadWith(state.toJson()) }

        // Linking must leave the visible text unchanged; the reload then shows the link mark on
        // "Hello" only.
        assertEquals("Hello world", state.textFieldValue.text)
        assertEquals(
            listOf("Hello" to listOf("link"), " world" to emptyList<String>()),
            reloaded.marks.map { it.text to it.marks.map(Mark::type) }
        )
    }
}
