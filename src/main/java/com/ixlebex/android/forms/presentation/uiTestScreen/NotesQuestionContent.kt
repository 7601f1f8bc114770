/*
 * Renders the note question from state the caller owns. The text and editable flag are read from
 * the passed MutableStates, and values the question reports go back into valueState through a
 * remembered NotesQuestionValueChange. Scroll callbacks go to an object that ignores them, so the
 * parent list never moves.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.NoteQuestion
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

@Composable
internal fun NotesQuestionContent(
    notesFieldValidator: TextFieldValidator,
    valueState: MutableState<String?>,
    isEditableState: MutableState<Boolean>
) {
    NoteQuestion(
        value = valueState.value,
        onValueValidated = remember { NotesQuestionValueChange(valueState) },
        validator = notesFieldValidator,
        isEditable = isEditableState.value,
        scrollParentList = NotesQuestionNoOpFloatCallback,
        modifier = Modifier.padding(horizontal = Dimens.spacingXS).fillMaxWidth()
    )
}
