/*
 * Function object that stores each toggle value it receives as the current required flag.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

class FormQuestionsTab11IsRequiredHandler (private val isRequired: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isToggled: Boolean) {
        this.isRequired.value = isToggled
    }
}
