/*
 * Function object that stores each toggle value it receives as the current editable flag.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

class FormQuestionsTab11IsEditableHandler (private val isEditable: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isToggled: Boolean) {
        this.isEditable.value = isToggled
    }
}
