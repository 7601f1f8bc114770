/*
 * A callback for the dialog that writes false to the shared delete-alert state, so the alert
 * closes.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Hides the delete alert.
 */
private class HideDeleteAlertFromDialog(
    private val showDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteAlert.value = false
    }
}
