package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/**
 * Writes only through FormDetailsAssigneeItem.setIsEditable, so the toggle and the row share one
 * state.
 */
internal class FormDetailsAssigneeEditableToggle(
    private val isEditableState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(isEditable: Boolean) {
        FormDetailsAssigneeItem.setIsEditable(
            isEditableState = isEditableState,
            isEditable = isEditable,
        )
    }
}
