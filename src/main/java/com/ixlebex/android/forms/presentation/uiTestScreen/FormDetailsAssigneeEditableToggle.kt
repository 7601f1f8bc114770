package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/**
 * Writes the state the row reads, so the toggle and the row share one state.
 */
internal class FormDetailsAssigneeEditableToggle(
    private val isEditableState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(isEditable: Boolean) {
        isEditableState.value = isEditable
    }
}
