/*
 * Returns a lambda writing each received Boolean into the required-error state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

fun formQuestionsTabRequiredErrorCallback(isRequiredError: MutableState<Boolean>): (Boolean) -> Unit = {
    isRequiredError.value = it
}
