/*
 * Wraps a nullable text MutableState as a function that stores each value passed in, including
 * null.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class NotesQuestionValueChange(
    private val valueState: MutableState<String?>
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        valueState.value = value
    }
}
