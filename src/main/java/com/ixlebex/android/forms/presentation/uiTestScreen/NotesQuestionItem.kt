/*
 * Builds the notes test entry, which owns the editable flag and the note text. The title shows the
 * validator's maximum length, and the description shows the stored text, so each value written
 * back re-renders the heading. A null value prints as the word null. Both states are handed to
 * NotesQuestionContent, which reads and writes them.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun LazyItemScope.NotesQuestionItem(
    notesFieldValidator: TextFieldValidator
) {
    val isEditableState = remember { mutableStateOf(true) }
    val noteValueState = remember { mutableStateOf<String?>(null) }
    UiTestContainer(
        name = "Notes Question (Max Length = ${notesFieldValidator.options.maxLength})",
        description = "Actual saved value: ${noteValueState.value}",
        toggles = listOf(
            UiTestContainerToggle(
                label = "Is Editable",
                value = isEditableState.value,
                onValueChanged = remember { NotesQuestionEditableChange(isEditableState) },
            )
        ).toImmutableList()
    ) {
        NotesQuestionContent(notesFieldValidator, noteValueState, isEditableState)
    }
}
