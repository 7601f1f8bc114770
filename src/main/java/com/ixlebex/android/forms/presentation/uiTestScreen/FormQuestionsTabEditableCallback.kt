/*
 * Returns a lambda writing each received Boolean into the editable state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

fun formQuestionsTabEditableCallback(isEditable: MutableState<Boolean>): (Boolean) -> Unit = {
    isEditable.value = it
}
