/*
 * Switch listener that stores each new Boolean into the shared editable state it was given.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class DueDateEditableToggle(
    private val isEditable: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isEditable.value = value
    }
}
