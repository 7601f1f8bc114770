/*
 * A function object that writes each Boolean it is called with into the editable state it holds.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class Item3IsEditableListener(
    private val isEditable: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isEditable.value = value
    }
}
