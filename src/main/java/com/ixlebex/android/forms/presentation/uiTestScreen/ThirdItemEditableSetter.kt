/*
 * Callable that writes each Boolean it receives into the wrapped MutableState, letting readers
 * recompose.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class ThirdItemEditableSetter(
    private val isEditable: MutableState<Boolean>,
): (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        isEditable.value = value
    }
}
