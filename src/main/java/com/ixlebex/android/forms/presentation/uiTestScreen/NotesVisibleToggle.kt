/*
 * Switch listener that copies each Boolean it receives into the notes visibility state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class NotesVisibleToggle(
    private val isVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isVisible.value = value
    }
}
