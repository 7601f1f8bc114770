/*
 * A no-argument callback that sets the shared delete-alert state to false, closing the alert on
 * every call.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Hides the delete alert.
 */
private class HideDeleteAlertAction(
    private val showDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteAlert.value = false
    }
}
