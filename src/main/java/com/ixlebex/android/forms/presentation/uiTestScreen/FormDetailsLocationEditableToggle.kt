/*
 * Forwards the toggle's new value to the location item's setter, which stores it in the state the
 * location content reads.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class FormDetailsLocationEditableToggle(
    private val isEditableState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(isEditable: Boolean) {
        FormDetailsLocationItem.setIsEditable(
            isEditableState = isEditableState,
            isEditable = isEditable,
        )
    }
}
