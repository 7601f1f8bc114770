/*
 * Forwards the toggle's new value to the description item's setter, which stores it in the state
 * the content reads.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class FormDetailsDescriptionEditableToggle(
    private val isEditableState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(isEditable: Boolean) {
        FormDetailsDescriptionItem.setIsEditable(
            isEditableState = isEditableState,
            isEditable = isEditable,
        )
    }
}
