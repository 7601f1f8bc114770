package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

// Writes the toggled value into the "archived" state.
internal class ArchivedToggle(private val isArchived: MutableState<Boolean>) : Function1<Boolean, Unit> {
    /**
     * Stores the new value as is, with no check or transform.
     */
    override fun invoke(it : Boolean) {
        isArchived.value = it
    }
}
