/*
 * Wraps the editable-flag MutableState as a function that stores each Boolean it receives.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class NotesQuestionEditableChange(
    private val isEditableState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        isEditableState.value = newValue
    }
}
