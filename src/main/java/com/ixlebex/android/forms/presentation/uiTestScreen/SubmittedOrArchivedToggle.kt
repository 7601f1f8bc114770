package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

// Writes the toggled value into the "has submitted or archived at" state.
internal class SubmittedOrArchivedToggle(private val hasSubmittedOrArchivedAt: MutableState<Boolean>) : Function1<Boolean, Unit> {
    /**
     * Stores the new value as is, so the state mirrors the last toggle.
     */
    override fun invoke(it : Boolean) {
        hasSubmittedOrArchivedAt.value = it
    }
}
