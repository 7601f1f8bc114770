/*
 * Returns a lambda writing each received Boolean into the required state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

fun formQuestionsTabRequiredCallback(isRequired: MutableState<Boolean>): (Boolean) -> Unit = {
    isRequired.value = it
}
