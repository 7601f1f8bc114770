/*
 * A no-argument callback that sets the shared delete-alert state to true, which makes the delete
 * alert show.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Shows the delete alert.
 */
private class ShowDeleteAlertAction(
    private val showDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteAlert.value = true
    }
}
